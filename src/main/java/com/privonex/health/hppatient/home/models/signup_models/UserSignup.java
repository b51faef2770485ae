package com.privonex.health.hppatient.home.models.signup_models;

import com.privonex.health.hppatient.controller.BaseResponseModel;

/**
 * Reply of the sign-up (registerV2): only its status is read.
 */
public class UserSignup extends BaseResponseModel {
}
