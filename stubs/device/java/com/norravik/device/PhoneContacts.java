/*
 * The phone's address book, for the device stand-in: answers the two queries an app makes of the contacts
 * provider (the contacts, and the phone numbers of one contact) from a few made-up contacts.
 */
package com.norravik.device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

public class PhoneContacts extends ContentProvider {
    /** id, name, numbers */
    private static final String[][] BOOK = {
            {"1", "Anil Kumar", "+91 98200-11223", "98333 44556"},
            {"2", "Meera Iyer", "9820044556"},
            {"3", "Office (landline)", "020 2567 8901"}};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        boolean phones = uri.getPath().startsWith("/data/phones");
        // Ignores projection, selection and sortOrder, unlike the Android contacts provider, which
        // honours them; the columns are fixed, and a phone query matches args[0] alone against the
        // contact id.
        MatrixCursor c = new MatrixCursor(phones ? new String[]{Phone.NUMBER}
                : new String[]{Contacts._ID, Contacts.DISPLAY_NAME, Contacts.HAS_PHONE_NUMBER});
        for (String[] contact : BOOK) {
            if (!phones) {
                c.addRow(new Object[]{contact[0], contact[1], contact.length > 2 ? "1" : "0"});
            } else if (contact[0].equals(args[0])) {
                for (int i = 2; i < contact.length; i++) {
                    c.addRow(new Object[]{contact[i]});
                }
            }
        }
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
