/*
 * Reads the device address book and lists every contact that has at least one phone number.
 * onCreateView binds the views and sets up the toolbar, then calls checkPermissions, which either
 * loads at once or asks for READ_CONTACTS; a grant arrives in onRequestPermissionsResult, which
 * then loads. getAllContacts walks the contacts in display-name order, queries each one's phone
 * rows, cleans and de-duplicates the numbers, and hands the whole list to a new AllContactsAdapter
 * bound to rvContacts. onResume closes any progress dialog the adapter left showing.
 */
package com.norravik.fragment;

import android.Manifest;
import android.app.Fragment;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norravik.R;
import com.norravik.adapter.AllContactsAdapter;
import com.norravik.model.request.ContactVO;
import com.norravik.model.request.MultipleContact;

import java.util.ArrayList;
import java.util.List;

public class FragmentAllContacts extends Fragment {

    RecyclerView rvContacts;
    AllContactsAdapter contactAdapter;
    RelativeLayout recyclerview_relative;
    View view;
    /**
     * Overwritten with each raw phone number read in getAllContacts, so after a load it holds the
     * last number of the last contact with a phone.
     */
    String phoneNumber;

    public FragmentAllContacts() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_all_contacts, container, false);

        rvContacts = (RecyclerView) view.findViewById(R.id.rvContacts);
        recyclerview_relative = (RelativeLayout) view.findViewById(R.id.recyclerview_relative);

        // Both calls need the view field assigned above, and getAllContacts may run synchronously
        // here and bind the adapter before the view is returned.
        setUpToolBar();
        checkPermissions();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (contactAdapter != null) {
            // contactAdapter is null until a load has produced at least one contact, for example
            // while permission is still pending or after a denial.
            if (contactAdapter.progressDialog != null && contactAdapter.progressDialog.isShowing())
                contactAdapter.progressDialog.dismiss();
        }
    }

    public void checkPermissions() {

        // Runtime permissions start at API 23; below that READ_CONTACTS is granted at install, so
        // loading goes straight ahead.
        if (Build.VERSION.SDK_INT >= 23) {
            int hasPermission = getActivity().checkSelfPermission(Manifest.permission.READ_CONTACTS);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                // The request code is not checked in onRequestPermissionsResult, so any result
                // whose first entry is granted starts the load.
                requestPermissions(
                        new String[]{Manifest.permission.READ_CONTACTS}, 123
                );
            } else {
                getAllContacts();
            }
        } else {
            getAllContacts();
        }
    }

    private void setUpToolBar() {
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.back_button);
            toolbar.setTitle(" Select a Contact");
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

            // The back arrow runs the activity's back handling and then finishes the host
            // activity, so the whole activity closes.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                    getActivity().finish();
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Loads only when the permission was granted; a denial leaves the list empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            getAllContacts();

    }

    public void getAllContacts() {
        List<ContactVO> contactList = new ArrayList<>();
        ContentResolver cr = getActivity().getContentResolver();
        // A null projection returns every column, and rows come sorted by display_name ascending,
        // which fixes the order of the final list.
        Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI,
                null, null, null,
                 "display_name ASC");
        try {
            // With a null cursor or zero rows nothing is bound and no adapter is created, so
            // rvContacts stays empty and contactAdapter stays null.
            if ((cur != null ? cur.getCount() : 0) > 0) {
                while (cur != null && cur.moveToNext()) {
                    String id = cur.getString(
                            cur.getColumnIndex(ContactsContract.Contacts._ID));
                    // Phone.DISPLAY_NAME names the same display_name column as the Contacts table,
                    // so it reads this contact's name.
                    String name = cur.getString(cur.getColumnIndex(
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));


                    // HAS_PHONE_NUMBER is read as text and parsed; a contact with 0 is skipped and
                    // never appears in the list.
                    if (Integer.parseInt(cur.getString(
                            cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                        ContactVO contactVO = new ContactVO();
                        contactVO.setContactName(name);

                        // One extra query per contact, selecting the phone rows whose CONTACT_ID
                        // matches this contact's _ID, passed as a bound selection argument.
                        Cursor pCur = cr.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                new String[]{id}, null);

                        List<MultipleContact> mList = new ArrayList<>();
                        while (pCur.moveToNext()) {
                            String phoneNo = pCur.getString(pCur.getColumnIndex(
                                    ContactsContract.CommonDataKinds.Phone.NUMBER));
                            phoneNumber = phoneNo;

                            // strip everything except letters, digits and underscores
                            String cleanNumber = phoneNumber.replaceAll("[\\W\\s]", "");
                             // For example "+1 (555) 010-2233" becomes "15550102233".
                             MultipleContact multipleContact=new MultipleContact();
                             multipleContact.setMultipleContacts(cleanNumber);
                             mList.add(multipleContact);

                        }

                        try {
                            List<MultipleContact> uniqueItems = new ArrayList<>();

                            // keep only the first occurrence of each number
                            for (int i = 0; i < mList.size(); i++) {
                                String toCompare = mList.get(i).getMultipleContacts();
                                boolean duplicate = false;
                                for (int j = 0; j < i; j++) {
                                    if (toCompare.equals(mList.get(j).getMultipleContacts()))
                                        duplicate = true;
                                }
                                if (!duplicate)
                                    uniqueItems.add(mList.get(i));
                            }
                            contactVO.setMultipleContactList(uniqueItems);
                            pCur.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        contactList.add(contactVO);
                    }

                }

                // The adapter is built once, after every contact row has been read, from the full
                // list.
                contactAdapter = new AllContactsAdapter(contactList, getActivity());
                rvContacts.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
                rvContacts.setAdapter(contactAdapter);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        } finally {
            // Runs on every path, including when parsing a row throws, so the contacts cursor is
            // always released.
            if (cur != null)
                cur.close();
        }
    }
}
