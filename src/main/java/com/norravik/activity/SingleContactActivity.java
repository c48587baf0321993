/*
 * Shows one contact's name above the list of contacts held by the application object, and opens
 * FragmentReferFriendRegistraton for that contact when send is tapped. The name and number arrive
 * as the "KEY_NAME" and "KEY_NUMBER" intent extras. init() must run before the adapter is built,
 * because it replaces multipleContacts with the application's list. Tapping send passes "NAME" and
 * "NUMBER" to the fragment, places it in the frame and hides the button.
 */
package com.norravik.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norravik.R;
import com.norravik.adapter.SingleContactAdapter;
import com.norravik.application.OFAApplication;
import com.norravik.callback.OnTaskCompletionListener;
import com.norravik.fragment.FragmentReferFriendRegistraton;
import com.norravik.model.request.MultipleContact;

import java.util.ArrayList;
import java.util.List;

public class SingleContactActivity extends BaseActivity implements OnTaskCompletionListener {

    TextView txtviewName;
    ImageView imageSend;
    RecyclerView rvSingleContacts;

    String name = "";
    String number;
    String phone_number = "";
    /**
     * Static, so it is shared by all instances and overwritten by each init().
     */
    public static String num;

    /**
     * Keeps its empty initial list if reading the application's contacts throws.
     */
    List<MultipleContact> multipleContacts = new ArrayList<>();
    List<String> updatedContactList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.dashboard_bg);
        setContentView(R.layout.single_contact_list);

        init();

        setUpToolBar();

        // Built after init() so that it receives the list taken from the application object.
        SingleContactAdapter singleContactAdapter = new SingleContactAdapter(multipleContacts, this);
        rvSingleContacts.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvSingleContacts.setAdapter(singleContactAdapter);
    }

    private void init() {
        taskCompletionListener = this;
        txtviewName = findViewById(R.id.client_name_contact_list);
        imageSend = findViewById(R.id.imageSend);
        rvSingleContacts = findViewById(R.id.rvSingleContacts);
        LinearLayout linearMainLayout = findViewById(R.id.linear_main_layout);

        Intent intent = getIntent();
        name = intent.getStringExtra("KEY_NAME");
        num = intent.getStringExtra("KEY_NUMBER");

        txtviewName.setText(name);

        // taskComplete below does nothing, so the result of this token request is not used by this
        // screen.
        apiTokenCall();

        try {
            multipleContacts = OFAApplication.getInstance().getMultipleContacts();
        } catch (Exception e) {
            e.printStackTrace();
        }


        imageSend.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View v) {
                                             FragmentReferFriendRegistraton fragmentReferFriendRegistraton = new FragmentReferFriendRegistraton();
                                             loadFragment(fragmentReferFriendRegistraton);
                                         }

                                 }
        );

    }

    /**
     * Replaces whatever occupies the frame with the given fragment. The send button is hidden
     * afterwards, so it can add the fragment only once per screen.
     */
    private void loadFragment(Fragment fragmentRegister) {

        Bundle bundle = new Bundle();
        bundle.putString("NAME", name);
        bundle.putString("NUMBER", num);
        fragmentRegister.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_layout_single_contact, fragmentRegister);
        fragmentTransaction.commit();
        imageSend.setVisibility(View.GONE);
    }

    @Override
    public void taskComplete(boolean result, String taskName, Object object) {

    }

    private void setUpToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Skipped when the layout has no toolbar. The navigation icon acts like the back button.
        if (toolbar != null) {

            toolbar.setNavigationIcon(R.drawable.back_button);
            toolbar.setTitle(" Select a Contact");
            setSupportActionBar(toolbar);

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }
}
