package com.privonex.health.hppatient.modules.askquestions.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The conversation of one question. The notification router starts it with the "QUESTIONID" extra; the screen itself belongs to the
 * questions part of the app, which writes it (this plain form only lets the router's intent name it).
 */
public class AskQuestionDetailView extends AppCompatActivity {
}
