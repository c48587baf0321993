/*
 * Hosts the refer-a-friend screen, where two buttons swap either a contacts-list fragment or a
 * referral registration fragment into the frame_layout container, and a toolbar back arrow behaves
 * like the system back key. onCreate sets the background and layout before init and setUpToolBar,
 * because both look up views that exist only after setContentView.
 */
package com.norravik.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.norravik.R;
import com.norravik.fragment.FragmentAllContacts;
import com.norravik.fragment.FragmentReferFriendRegistraton;

public class ReferFriendActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.dashboard_bg);
        setContentView(R.layout.activity_refer_friend_page);
        init();
        setUpToolBar();
    }

    private void init() {
        Button doneButton = findViewById(R.id.btnContactDetails);
        Button selectContactButton = findViewById(R.id.btnSelectContact);

        selectContactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new fragment is built on every tap, so whatever was entered in the fragment it
                // replaces is not kept.
                Fragment fragmentAllContacts = new FragmentAllContacts();
                loadFragment(fragmentAllContacts);
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment fragment = new FragmentReferFriendRegistraton();
                loadFragment(fragment);
            }
        });
    }

    private void setUpToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The null check lets a layout without a toolbar skip this setup instead of failing.
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.back_button);
            toolbar.setTitle(" Refer a Friend");
            setSupportActionBar(toolbar);

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }


    private void loadFragment(Fragment fragment) {
        // load fragment
        android.app.FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // replace removes whatever fragment sits in frame_layout, and the transaction is not added
        // to the back stack, so back leaves the activity rather than restoring the previous
        // fragment.
        transaction.replace(R.id.frame_layout, fragment);
        transaction.commit();
    }
}
