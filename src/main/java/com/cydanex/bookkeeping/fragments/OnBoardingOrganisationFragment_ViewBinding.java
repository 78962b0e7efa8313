/*
 * Connects the organisation fragment's fields and click handling to its inflated layout. The
 * constructor looks up each required view by id and casts it into the matching fragment field. For
 * the six clickable views it also attaches a listener that forwards to onClickEvent, and keeps its
 * own reference to each view. unbind reverses this once by nulling the fragment fields and
 * removing the listeners; a second call throws.
 */
package com.cydanex.bookkeeping.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cydanex.bookkeeping.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class OnBoardingOrganisationFragment_ViewBinding implements Unbinder
{
    /**
     * Set in the constructor and cleared first in unbind; null marks the binding as already
     * released.
     */
    private OnBoardingOrganisationFragment target;

    /**
     * Own references to the six clickable views, kept so unbind can detach their listeners. Three
     * of them have no fragment field at all.
     */
    private View userLogoImg;
    private View addSignatureTv;
    private View addLogoFab;
    private View deleteLogoFab;
    private View addSignFab;
    private View deleteSignFab;

    /**
     * Each lookup fails with the quoted description if source lacks the id, so the layout must
     * contain every view listed here.
     */
    public OnBoardingOrganisationFragment_ViewBinding(final OnBoardingOrganisationFragment fragment, View source)
    {
        this.target = fragment;

        fragment.personNameTv = Utils.findRequiredViewAsType(source, R.id.personNameTv, "field 'personNameTv'", EditText.class);
        fragment.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", EditText.class);
        fragment.contactNoTv = Utils.findRequiredViewAsType(source, R.id.contactNoTv, "field 'contactNoTv'", EditText.class);
        fragment.userSignatureImg = Utils.findRequiredViewAsType(source, R.id.userSignatureImg, "field 'userSignatureImg'", ImageView.class);
        // Clickable views are looked up untyped first, so the same View can be cast into the
        // fragment field and also stored here for unbind.
        View view = Utils.findRequiredView(source, R.id.userLogoImg, "field 'userLogoImg' and method 'onClickEvent'");
        fragment.userLogoImg = Utils.castView(view, R.id.userLogoImg, "field 'userLogoImg'", ImageView.class);
        userLogoImg = view;
        // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before calling
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View source)
            {
                fragment.onClickEvent(source);
            }
        });
        fragment.txtAddPhoto = Utils.findRequiredViewAsType(source, R.id.txtAddPhoto, "field 'txtAddPhoto'", TextView.class);
        view = Utils.findRequiredView(source, R.id.addSignatureTv, "field 'addSignatureTv' and method 'onClickEvent'");
        fragment.addSignatureTv = Utils.castView(view, R.id.addSignatureTv, "field 'addSignatureTv'", TextView.class);
        addSignatureTv = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View source)
            {
                fragment.onClickEvent(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.addLogoFab, "field 'addLogoFab' and method 'onClickEvent'");
        fragment.addLogoFab = Utils.castView(view, R.id.addLogoFab, "field 'addLogoFab'", FloatingActionButton.class);
        addLogoFab = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View source)
            {
                fragment.onClickEvent(source);
            }
        });
        fragment.rlOrgnization = Utils.findRequiredViewAsType(source, R.id.rl_orgnization, "field 'rlOrgnization'", RelativeLayout.class);
        fragment.orgNameTv = Utils.findRequiredViewAsType(source, R.id.orgNameTv, "field 'orgNameTv'", EditText.class);
        // The delete and add-signature buttons bind only the method, so they are held only in this
        // class's fields.
        view = Utils.findRequiredView(source, R.id.deleteLogoFab, "method 'onClickEvent'");
        deleteLogoFab = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View source)
            {
                fragment.onClickEvent(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.addSignFab, "method 'onClickEvent'");
        addSignFab = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View source)
            {
                fragment.onClickEvent(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.deleteSignFab, "method 'onClickEvent'");
        deleteSignFab = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View source)
            {
                fragment.onClickEvent(source);
            }
        });
    }

    @Override
    public void unbind()
    {
        OnBoardingOrganisationFragment fragment = this.target;
        // A second unbind throws instead of silently doing nothing.
        if(fragment == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The fragment fields are nulled so the fragment no longer holds the released view
        // hierarchy through them.
        fragment.personNameTv = null;
        fragment.addressTv = null;
        fragment.contactNoTv = null;
        fragment.userSignatureImg = null;
        fragment.userLogoImg = null;
        fragment.txtAddPhoto = null;
        fragment.addSignatureTv = null;
        fragment.addLogoFab = null;
        fragment.rlOrgnization = null;
        fragment.orgNameTv = null;

        // Each listener holds the fragment, so it is removed before the stored view reference is
        // dropped.
        userLogoImg.setOnClickListener(null);
        userLogoImg = null;
        addSignatureTv.setOnClickListener(null);
        addSignatureTv = null;
        addLogoFab.setOnClickListener(null);
        addLogoFab = null;
        deleteLogoFab.setOnClickListener(null);
        deleteLogoFab = null;
        addSignFab.setOnClickListener(null);
        addSignFab = null;
        deleteSignFab.setOnClickListener(null);
        deleteSignFab = null;
    }
}
