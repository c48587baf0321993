/*
 * Collects a friend's name and number, checks them when Refer is tapped, and opens an SMS draft
 * holding a filled-in invitation; the app itself sends nothing. Arguments only prefill the fields,
 * which stay editable.
 */
package com.norravik.fragment;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.norravik.R;
import com.norravik.adapter.AllContactsAdapter;
import com.norravik.application.OFAApplication;
import com.norravik.customview.CustomEdittext;
import com.norravik.util.Utils;

/**
 * Refer a friend: the friend's name and mobile number (filled from the arguments NAME and NUMBER
 * when a contact was picked). The app has no referral call on its server, so Refer hands an
 * invitation to the phone's messaging app, addressed to that number.
 */
public class FragmentReferFriendRegistraton extends Fragment {

    private CustomEdittext edtFriendName, edtFriendNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refer_friend_registration, container, false);
        edtFriendName = (CustomEdittext) view.findViewById(R.id.edtFriendName);
        edtFriendNumber = (CustomEdittext) view.findViewById(R.id.edtFriendNumber);
        Button btnRefer = (Button) view.findViewById(R.id.btnRefer);

        if (getArguments() != null) {
            edtFriendName.setText(getArguments().getString("NAME"));
            edtFriendNumber.setText(getArguments().getString("NUMBER"));
        }
        btnRefer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refer();
            }
        });
        return view;
    }

    private void refer() {
        String name = edtFriendName.getText().toString().trim();
        // Strips every non-word character and all whitespace, so "(987) 654-3210" becomes
        // "9876543210" and a leading plus sign is dropped too.
        String number = edtFriendNumber.getText().toString().replaceAll("[\\W\\s]", "");
        // The name is checked first, so only one problem is reported per tap.
        if (name.length() == 0) {
            edtFriendName.setError("Please enter name");
        } else if (!AllContactsAdapter.isValid(number)) {
            // The listener passed here does nothing, and the fields keep what was typed.
            Utils.showValidDialogForInvalidContact(getActivity(), getString(R.string.msg_invalidNumber), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            // ACTION_SENDTO with an smsto URI goes only to messaging apps and opens a draft
            // addressed to the cleaned number.
            Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
            // refer_friend_message must take three format arguments in this order: the friend's
            // name, the user's name from OFAApplication, then the app name.
            sms.putExtra("sms_body", getString(R.string.refer_friend_message, name, OFAApplication.getInstance().getStrUserName(),
                    getString(R.string.app_name)));
            try {
                startActivity(sms);
            } catch (ActivityNotFoundException e) {
                Utils.showAToast(getActivity(), "No messaging app found");
            }
        }
    }
}
