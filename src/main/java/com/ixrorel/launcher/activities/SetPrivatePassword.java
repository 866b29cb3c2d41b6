/*
 * Hosts the screen for setting a secondary private PIN or pattern. onCreate reads the "Screen"
 * intent extra, and openNextFragment turns it into one of two fragments. setFragment tags that
 * fragment with a "Secondary" password type and places it in the content root.
 */
package com.ixrorel.launcher.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixrorel.launcher.fragments.EnterPrivatePatternFragment;
import com.ixrorel.launcher.fragments.EnterPrivatePinFragment;
import com.privacy.genie.R;

public class SetPrivatePassword extends FragmentActivity {
 String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_private_password);
        // If the extra is missing, type stays null and openNextFragment matches neither "pin" nor
        // "pattern", so only the inflated layout shows.
        if(getIntent()!=null &&getIntent().hasExtra("Screen")){
            type = getIntent().getStringExtra("Screen");}
            openNextFragment(type);
    }
    protected void setFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        // Every fragment shown here gets the same argument, which marks it as setting the
        // secondary password.
        bundle.putString("PasswordType", "Secondary");
        fragment.setArguments(bundle);
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(android.R.id.content, fragment);
        ft.commit();
    }
    private void openNextFragment(String type) {
        if ("pin".equals(type)){
            setFragment(EnterPrivatePinFragment.newInstance());
        }else if("pattern".equals(type)){
            setFragment(EnterPrivatePatternFragment.newInstance());
        }
    }

}
