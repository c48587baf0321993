/*
 * Shows contacts in a RecyclerView, each row with a name and the first number from that contact's
 * number list, and opens a single-contact screen when a row is tapped. On a tap, the handler
 * strips the displayed number, checks it with isValid and stores the contact's whole number list
 * on the application object. It then either starts SingleContactActivity or shows an
 * invalid-number dialog. A progress dialog kept in a shared field is shown at the start of each
 * tap and is dismissed on the invalid path or when starting the activity throws.
 */
package com.norravik.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norravik.R;
import com.norravik.activity.SingleContactActivity;
import com.norravik.application.OFAApplication;
import com.norravik.customview.CustomProgressDialog;
import com.norravik.model.request.ContactVO;
import com.norravik.util.Utils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AllContactsAdapter extends RecyclerView.Adapter<AllContactsAdapter.ContactViewHolder>
{

    public Context mContext;
    public List<ContactVO> contactVOList;
    /**
     * Replaced on every showProgressDialog call, so it refers to the dialog from the latest tap;
     * the click handler dismisses it through this field.
     */
    public CustomProgressDialog progressDialog;

    public AllContactsAdapter(List<ContactVO> contactVOList, Context mContext)
    {
        super();
        this.contactVOList = contactVOList;
        this.mContext = mContext;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        // Inflated with no parent, so the layout_* attributes of the row's XML root are not
        // applied against the RecyclerView.
        View v = LayoutInflater.from(mContext).inflate(R.layout.single_contact, null);
        ContactViewHolder viewHolder = new ContactViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ContactViewHolder contactViewHolder, int position)
    {
        final ContactVO contactVO = contactVOList.get(position);
        contactViewHolder.tvContactName.setText(contactVO.getContactName());
        try
        {
            // Only the first entry of the contact's number list is shown; an empty or null list
            // throws here and the number view is cleared.
            contactViewHolder.tvPhoneNumber.setText(contactVO.getMultipleContactList().get(0).getMultipleContacts());
        }
        catch (Exception e)
        {
            contactViewHolder.tvPhoneNumber.setText("");
            e.printStackTrace();
        }

        contactViewHolder.linearLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                try
                {
                    showProgressDialog(mContext, "Loading...", "");
                    // Removes every non-word character and whitespace from the shown number, e.g.
                    // "+91 98765-43210" becomes "919876543210", so isValid sees digits only.
                    String number = contactViewHolder.tvPhoneNumber.getText().toString().replaceAll("[\\W\\s]", "");
                    // The number list is handed to the application object before validation, so it
                    // is set even when the number is rejected.
                    OFAApplication.getInstance().setMultipleContacts(contactVO.getMultipleContactList());

                    if (isValid(number))
                    {

                        try
                        {
                            Intent intent = new Intent(mContext, SingleContactActivity.class);
                            intent.putExtra("KEY_NAME", contactVO.getContactName());
                            // The number extra is added only when the first entry holds a number;
                            // otherwise SingleContactActivity receives just KEY_NAME.
                            if (contactVO.getMultipleContactList().get(0).getMultipleContacts() != null)
                            {
                                intent.putExtra("KEY_NUMBER", contactVO.getMultipleContactList().get(0).getMultipleContacts());
                            }
                            mContext.startActivity(intent);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                    }
                    else
                    {

                        // The cast needs the adapter to have been built with an Activity context;
                        // the click listener passed for the dialog does nothing.
                        Utils.showValidDialogForInvalidContact((Activity) mContext, mContext.getResources().getString(R.string.msg_invalidNumber), new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                    }
                                }
                        );
                        progressDialog.dismiss();

                    }
                }
                catch (Resources.NotFoundException e)
                {
                    // Only a missing resource is caught here; other runtime exceptions from the
                    // handler are not caught in this method.
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public int getItemCount()
    {
        return contactVOList.size();
    }

    /**
     * Builds a fresh non-cancelable dialog on every call; any exception while creating or showing
     * it is printed and swallowed, so the tap carries on without a dialog.
     */
    public void showProgressDialog(Context context, String msg, String subMsg)
    {
        try
        {

            progressDialog = new CustomProgressDialog(context);

            progressDialog.CreateDialog(context, msg);

            if (!progressDialog.isShowing())
            {

                progressDialog.setCancelable(false);

                progressDialog.show();

            }

        }
        catch (Exception e)
        {

            e.printStackTrace();

        }
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder
    {

        TextView tvContactName, tvPhoneNumber;
        ImageView ivContactImage;
        LinearLayout linearLayout;

        public ContactViewHolder(View view)
        {
            super(view);
            ivContactImage = (ImageView) view.findViewById(R.id.ivContactImage);
            tvContactName = (TextView) view.findViewById(R.id.tvContactName);
            tvPhoneNumber = (TextView) view.findViewById(R.id.tvPhoneNumber);
            linearLayout = (LinearLayout) view.findViewById(R.id.linear_main_layout);
        }
    }

    /**
     * Accepts a ten-digit number starting with 7, 8 or 9, optionally preceded by 91 (itself
     * optionally led by a plus or up to two zeros, and optionally followed by a dash) or by a
     * single 0. Traced: "9876543210" and "919876543210" pass, "09876543210" passes through the
     * single-0 prefix, and "5876543210" fails on its first digit.
     */
    public static boolean isValid(String number)
    {
        /**
         * Input String parameter in below method is phone number
         */

        String expression = "^(?:(?:\\+|0{0,2})91(\\s*[\\-]\\s*)?|[0]?)?[789]\\d{9}$";
        CharSequence inputStr = number;
        Pattern pattern = Pattern.compile(expression);
        Matcher matcher = pattern.matcher(inputStr);
        // The match must equal the whole input, so a number is accepted only when the pattern
        // covers it from its first character to its last.
        if (matcher.find() && matcher.group().equals(number))
        {

            return true;
        }
        else
        {
            return false;
        }

    }
}
