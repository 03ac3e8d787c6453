/*
 * Settings screen that applies the light or dark style, inflates its layout and connects a back
 * row, a rate button and two switches to listener objects that each receive this activity.
 */
package com.mivilix.bannermaker.activity.setting;

import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.mivilix.bannermaker.R;

import unnamed.AlwaysPortraitCheckListener;
import unnamed.AppThemeCheckListener;
import unnamed.AppUtils;
import unnamed.BackClickListener;
import unnamed.RateClickListener;

public class SettingActivity extends AppCompatActivity {



    public LinearLayout backLayout;
    public Button rateButton;public SwitchCompat appThemeSwitch;public SwitchCompat alwaysPortraitSwitch;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set before setContentView so the inflated views resolve their
        // attributes from it.
        setTheme(AppUtils.isDarkTheme(this) ?R.style.AppTheme:R.style.LightTheme);
        setContentView(R.layout.activity_setting);
        backLayout = findViewById(R.id.lv_back);
        rateButton = findViewById(R.id.btn_rate);
        rateButton.setOnClickListener(new RateClickListener(this));



        backLayout.setOnClickListener(new BackClickListener(this));
        appThemeSwitch = findViewById(R.id.app_theme);
        if (AppUtils.isDarkTheme(this)) {
            // Each switch is set from the current AppUtils value before its listener is attached,
            // so this initial setChecked does not reach AppThemeCheckListener.
            appThemeSwitch.setChecked(true);
        }else{
            appThemeSwitch.setChecked(false);
        }
        appThemeSwitch.setOnCheckedChangeListener(new AppThemeCheckListener(this));
        alwaysPortraitSwitch = findViewById(R.id.always_portrait);
        if (AppUtils.isAlwaysPortrait(this)) {
            alwaysPortraitSwitch.setChecked(true);
        }else{
            alwaysPortraitSwitch.setChecked(false);
        }
        // Attached after the initial state is applied, so only user toggles reach this listener.
        alwaysPortraitSwitch.setOnCheckedChangeListener(new AlwaysPortraitCheckListener(this));

        FrameLayout adPlaceholder = findViewById(R.id.fl_adplaceholder);

    }

}
