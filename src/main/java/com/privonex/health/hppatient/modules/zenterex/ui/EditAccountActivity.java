/*
 * Edit screen for an existing family account, passed as a serialized ZalveTixModel in the "model"
 * extra. onCreate fills a header with name, relation, gender, age and formatted birth date, and
 * picks an avatar placeholder by gender. It then preloads the relation dropdown and the "other"
 * note field. An account whose status is not "ACTIVE" shows a disabled notice and loses the
 * toolbar's save icon. Saving, the status switch, relation choice and password visibility go to
 * listener classes that receive this activity and can reach its public fields, such as
 * relationCode and changed.
 */
package com.privonex.health.hppatient.modules.zenterex.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.zenterex.listeners.EditRelationSelectListener;
import app.zenterex.listeners.EditToolbarActionListener;
import app.zenterex.listeners.SwitchClickListener;
import app.zenterex.listeners.ToggleEditPasswordListener;
import app.util3.AppUtils;

import app.toolbar.ToolbarHelper;

import com.midoctor24h.midoctor24h.R;
import com.privonex.health.hppatient.controller.BaseActivity;
import com.privonex.health.hppatient.customview.dropdown.AppDropDownView;
import com.privonex.health.hppatient.customview.edittext.floating_edittext.FloatingLineEditText;
import com.privonex.health.hppatient.customview.imageview.CachedBoxImageView;
import com.privonex.health.hppatient.customview.textview.MediumTextView;
import com.privonex.health.hppatient.customview.textview.MediumTextViewSecondary;
import com.privonex.health.hppatient.customview.textview.TextViewBase;
import com.privonex.health.hppatient.models.DropDownModel;
import com.privonex.health.hppatient.modules.zenterex.model.ZalveTixModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class EditAccountActivity extends BaseActivity {
    public AppDropDownView relationDropdown;
    public FloatingLineEditText  otherEdit, passwordEdit;
    public Activity context;
    public TextViewBase disableText;
    public ZalveTixModel account;
    public ImageView showPasswordImage;
    /**
     * genderText keeps "NA" unless set; once set it starts with ", " so it can be appended
     * directly in the header.
     */
    public String relationCode = "NA", genderText = "NA";
    public boolean changed = false;
    public ToolbarHelper toolbar;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_my_family_account_edit_page;
    }

    @Override
    public String getActivityId() {
        return "EditAccountActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        toolbar = new ToolbarHelper(this);
        toolbar.setIcons(R.drawable.logo_back, 0, 0, R.drawable.notifications_save_icon);
        toolbar.setOnActionListener(new EditToolbarActionListener(this));
        toolbar.setTitle(R.string.fa_edit_account);
        progressViewLayout = toolbar.progressLayout;
        setProgressViewLayout(progressViewLayout);

        // The caller must pass a ZalveTixModel as "model"; without it the first getter call
        // below throws NullPointerException.
        account = (ZalveTixModel) getIntent().getSerializableExtra("model");

        disableText = findViewById(R.id.textViewDisable);
        relationDropdown = findViewById(R.id.relationTypeDropdown);
        otherEdit = findViewById(R.id.editOther);
        passwordEdit = findViewById(R.id.editPassword);
        showPasswordImage = findViewById(R.id.showPasswordImageView);
        Switch switchView = findViewById(R.id.switchStatus);
        TextViewBase button1text = findViewById(R.id.lblButton1);
        ImageView switchImageView = findViewById(R.id.imgSwitch);
        TextView title = (MediumTextView) findViewById(R.id.textViewTitle);
        TextView relation = (MediumTextViewSecondary) findViewById(R.id.textViewRelation);
        MediumTextViewSecondary age = (MediumTextViewSecondary) findViewById(R.id.textViewTitle2);
        TextView gender = (MediumTextViewSecondary) findViewById(R.id.textView);

        title.setText(account.getPatientName());
        // This text is replaced further down once relationCode, genderText and dateDob are
        // computed.
        relation.setText(account.getRelationName() + " ," + account.getGender());

        // Age in whole years from a "dd-MM-yyyy" birth date; empty when zero or not parseable
        String dob = account.getDOB();
        Locale locale = AppUtils.locale;
        String ageText;
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
            int years = 0;
            try {
                Date birthDate = format.parse(dob);
                Calendar today = Calendar.getInstance();
                Calendar birth = Calendar.getInstance();
                birth.setTime(birthDate);
                // The thrown IllegalArgumentException is caught by the outer catch, which sets
                // ageText to "". A null dob also ends up there.
                if (birth.after(today)) {
                    throw new IllegalArgumentException("Can't be born in the future");
                }
                years = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
                int currentMonth = today.get(Calendar.MONTH);
                int birthMonth = birth.get(Calendar.MONTH);
                // Example: a year difference of 24 with a birth month later than the current month
                // gives 23. With the same month and birth day 15 against today's 10, it also gives
                // 23.
                if (birthMonth <= currentMonth) {
                    if (currentMonth == birthMonth) {
                        int currentDay = today.get(Calendar.DAY_OF_MONTH);
                        if (birth.get(Calendar.DAY_OF_MONTH) > currentDay) {
                            years--;
                        }
                    }
                } else {
                    years--;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // An age of zero, for a child under one year, shows as empty, the same as a failed
            // parse.
            if (years != 0) {
                ageText = "" + years;
            } else {
                ageText = "";
            }
        } catch (Exception e) {
            ageText = "";
        }
        String dateDob = "";
        // Builds "<age> (<reformatted DOB>) "; with an empty age the string starts with a space.
        dateDob += ageText + " " + "(" + AppUtils.convertDateWithLocale("" + account.getDOB(), "dd.MM.yyyy", "dd-MM-yyyy") + ")" + " ";

        // For "OTHER" the free-text note stands in as relationCode; any other relation name is
        // looked up through AppUtils.
        if (account.getRelationName().equals("OTHER")) {
            relationCode = account.getNote();
        } else {
            relationCode = AppUtils.getRelationCode(context, account.getRelationName());
        }

        // A gender of "NA" leaves genderText at its default.
        if (!(account.getGender().equals("NA"))) {
            genderText = ", " + AppUtils.getGenderFromFua(context, account.getGender());
        }

        // Any status other than "ACTIVE" resets the icons without the save icon in the last slot.
        if (!(account.getStatus().equals("ACTIVE"))) {
            disableText.setVisibility(View.VISIBLE);
            toolbar.setIcons(R.drawable.logo_back, 0, 0, 0);
        }

        // The header keeps the relationCode computed above; the dropdown loop below changes the
        // field only afterwards.
        relation.setText(relationCode + genderText + ", " + dateDob);
        gender.setVisibility(View.GONE);
        CachedBoxImageView imageView = findViewById(R.id.imageViewUser);

        LinearLayout switchLayout = findViewById(R.id.laySwitch);
        // Only exact "FEMALE" and "MALE" get gendered placeholders; any other value gets the
        // neutral icon.
        if (account.getGender().equals("FEMALE")) {
            imageView.defaultImageRes = R.drawable.female_user_avatar_sq_icon;
            imageView.loadingImageRes = R.drawable.female_user_avatar_sq_icon;

        } else if (account.getGender().equals("MALE")) {
            imageView.defaultImageRes = R.drawable.male_user_avatar_sq_icon;
            imageView.loadingImageRes = R.drawable.male_user_avatar_sq_icon;

        } else {
            imageView.defaultImageRes = R.drawable.default_gen_neutral_doc_icon_square1;
            imageView.loadingImageRes = R.drawable.default_gen_neutral_doc_icon_square1;

        }

        imageView.loadImage(account.getImage(), 2);

        imageView.loadImage(account.getImage(), 2);

        switchLayout.setOnClickListener(new SwitchClickListener(this));

        ImageView operatingdetailsImageView = findViewById(R.id.imgArrow1);

        AppDropDownView relationDropdowns = relationDropdown;
        String relationNameTxt = account.getRelationName();
        ArrayList<DropDownModel> arrayList1 = new ArrayList<>();
        String[] myResArray1 = getResources().getStringArray(R.array.relation_type);
        // With an empty or null relation name, relationCode becomes the first entry's code.
        if (relationNameTxt == null || relationNameTxt.length() == 0)
            relationCode = myResArray1[0].split(",")[1];

        for (int i = 0; i < myResArray1.length; i++) {
            DropDownModel model = new DropDownModel();
            model.setObject(myResArray1[i].split(",")[1]);
            model.setText(myResArray1[i].split(",")[0]);
            // A label matching the relation name (any case) sets relationCode to its code;
            // otherwise index 0 sets it to the raw name. The last matching entry therefore wins,
            // and with no match relationCode stays the raw relation name.
            if ((relationNameTxt != null && relationNameTxt.length() != 0)) {
                if (relationNameTxt.equalsIgnoreCase(myResArray1[i].split(",")[0]))
                    relationCode = myResArray1[i].split(",")[1];
                else if (i == 0)
                    relationCode = relationNameTxt;
            }
            arrayList1.add(model);
        }
        // This first label is only a starting value; the branch below overwrites the dropdown
        // text.
        relationDropdowns.setText(myResArray1[0].split(",")[0]);
        relationDropdowns.setItems(this, arrayList1, new EditRelationSelectListener(this, relationDropdowns));

        // Only "OTHER" shows the note field, prefilled with the stored note.
        if (account.getRelationName().equals("OTHER")) {
            relationDropdown.setText(AppUtils.getRelationCode(context, account.getRelationName()));
            otherEdit.setVisibility(View.VISIBLE);
            otherEdit.setText(account.getNote());

        } else {
            otherEdit.setVisibility(View.GONE);
            relationDropdown.setText(AppUtils.getRelationCode(context, account.getRelationName()));
        }

        // The password starts masked, matching the hide icon; ToggleEditPasswordListener receives
        // the activity for the toggle.
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        showPasswordImage.setImageResource(R.drawable.create_user_accnt_hide_password);

        showPasswordImage.setOnClickListener(new ToggleEditPasswordListener(this));
    }
}
