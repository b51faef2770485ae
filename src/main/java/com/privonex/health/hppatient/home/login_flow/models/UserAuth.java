package com.privonex.health.hppatient.home.login_flow.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.privonex.health.hppatient.home.models.signup_models.User;

import java.io.Serializable;

/**
 * The "userAuth" object of the login reply: the signed-in user.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserAuth implements Serializable {

    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
