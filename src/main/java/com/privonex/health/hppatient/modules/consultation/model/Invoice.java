package com.privonex.health.hppatient.modules.consultation.model;

import java.io.Serializable;

/**
 * The bill of an encounter: its payment status (1 unpaid, 2 paid, 3 failed, 4 refunded, 5 cancelled, 6 pay at the clinic).
 */
public class Invoice implements Serializable {

    private Integer paymentStatus;

    public Integer getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(Integer paymentStatus) {
        this.paymentStatus = paymentStatus;
    }
}
