/*
 * Gives typed access to the views of the activity_forget_pay_pass layout. The inflate overloads
 * build the view tree and pass its root to bind, and bind can also be called on a tree that
 * already exists. bind looks up seven IDs in a fixed order. It returns an instance holding all of
 * them, or throws an exception naming the first ID it cannot find.
 */
package com.quanevik.qzbt.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.quanevik.qzbt.R;
import com.quanevik.qzbt.widget.PasswordEditText;

public final class ActivityForgetPayPassBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final PasswordEditText password1;

    public final PasswordEditText password2;

    public final TextView phone;

    public final Button sendVerify;

    public final Button submitPassword;

    public final EaseTitleBar titleBar;

    public final EditText verify;

    private ActivityForgetPayPassBinding(LinearLayout rootView,
                                         PasswordEditText password1, PasswordEditText password2,
                                         TextView phone, Button sendVerify, Button submitPassword,
                                         EaseTitleBar titleBar, EditText verify) {
        this.rootView = rootView;
        this.password1 = password1;
        this.password2 = password2;
        this.phone = phone;
        this.sendVerify = sendVerify;
        this.submitPassword = submitPassword;
        this.titleBar = titleBar;
        this.verify = verify;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityForgetPayPassBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the new root detached, so the caller must attach it afterwards, for
        // instance by passing getRoot() to setContentView.
        return inflate(inflater, null, false);
    }

    public static ActivityForgetPayPassBinding inflate(LayoutInflater inflater,
                                                       ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes the return value the layout's own root, which bind
        // needs; attaching here would return the parent instead. The parent is still used to build
        // the root's layout params. When attachToParent is true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.activity_forget_pay_pass, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityForgetPayPassBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so when a lookup returns null the break skips the return
        // and reaches the throw with id naming the missing view. For example, if password1 and
        // password2 resolve but phone does not, the message names the phone ID.
        missingId: {
            id = R.id.password1;
            PasswordEditText password1 = rootView.findViewById(id);
            if (password1 == null) {
                break missingId;
            }

            id = R.id.password2;
            PasswordEditText password2 = rootView.findViewById(id);
            if (password2 == null) {
                break missingId;
            }

            id = R.id.phone;
            TextView phone = rootView.findViewById(id);
            if (phone == null) {
                break missingId;
            }

            id = R.id.send_verify;
            Button sendVerify = rootView.findViewById(id);
            if (sendVerify == null) {
                break missingId;
            }

            id = R.id.submit_password;
            Button submitPassword = rootView.findViewById(id);
            if (submitPassword == null) {
                break missingId;
            }

            id = R.id.title_bar;
            EaseTitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.verify;
            EditText verify = rootView.findViewById(id);
            if (verify == null) {
                break missingId;
            }

            // This line is reached only after all seven lookups succeed. The cast throws
            // ClassCastException if the view passed to bind is not a LinearLayout.
            return new ActivityForgetPayPassBinding((LinearLayout) rootView, password1, password2, phone,
                    sendVerify, submitPassword, titleBar, verify);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
