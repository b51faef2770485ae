package com.privonex.health.hppatient.modules.remote_monitoring.model;

import java.io.Serializable;

/**
 * One tracker that a care plan subscription monitors (a trackables[] item). Its fields (the
 * trackable, logging and monitoring frequency, thresholds) are read by the care plan screens of a
 * later issue.
 */
public class MonitoredTrackablesModel implements Serializable {
}
