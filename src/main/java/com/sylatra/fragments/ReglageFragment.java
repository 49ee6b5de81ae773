/*
 * Builds the settings screen from a Reglage configuration read from shared preferences. The
 * configuration's list becomes an expandable list of sections, and every group except the last
 * starts expanded. Taps on a child are routed by group position, then by child position, to
 * profile screens, the form, subscription handling, web pages, email or SMS composers, or social
 * pages. The view binding exists only between onCreateView and onDestroyView.
 */
package com.sylatra.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.sylatra.R;
import com.sylatra.activity.EditProfilActivity;
import com.sylatra.activity.MainActivity;
import com.sylatra.activity.ProfilActivity;
import com.sylatra.databinding.FragmentReglageBinding;
import com.sylatra.model.object.Reglage;
import com.sylatra.utils.IntentUtils;
import com.sylatra.utils.SharedPreferenceUtils;
import com.sylatra.views.ReglageAdapter;

public class ReglageFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private FragmentReglageBinding binding;
    ReglageAdapter mAdapter;
    Reglage mReglage;


    public static ReglageFragment newInstance(String param1, String param2) {
        ReglageFragment fragment = new ReglageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ReglageFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The configuration is read once here, so onCreateView can use its list, divider color and
        // divider height; changes saved later do not show until the fragment is created again.
        mReglage = SharedPreferenceUtils.getConfiguration(getActivity().getApplicationContext()).getReglage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        binding = FragmentReglageBinding.inflate(inflater, container, false);
        LinearLayout view = binding.getRoot();

        mAdapter = new ReglageAdapter(getContext(), mReglage.getList(), mReglage.getDividerColor(), mReglage.getDividerHeight());
        binding.listViewReglage.setAdapter(mAdapter);

        // The loop stops one short of getGroupCount(), so with five groups it expands groups 0 to
        // 3 and leaves group 4 collapsed; with zero or one group it expands nothing.
        for (int i = 0; i < mAdapter.getGroupCount() - 1; i++) {
            binding.listViewReglage.expandGroup(i);
        }

        binding.listViewReglage.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes every header tap, so the default expand and collapse
                // never runs and the expansion set above stays as it is.
                return true;
            }
        });

        binding.listViewReglage.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, final int groupPosition, final int childPosition, long id) {

                // The case numbers must follow the group order in the configuration's list; a
                // group index with no case is ignored.
                switch (groupPosition){
                    case 0:
                        if (childPosition == 0) {
                            // When a user is already stored, the first child opens the edit
                            // screen; otherwise it opens the profile screen.
                            Intent intent = new Intent(getContext(), SharedPreferenceUtils.getUser(requireContext()) != null ? EditProfilActivity.class : ProfilActivity.class);
                            // Started from the activity, so REQ_CODE_USER is delivered to the
                            // activity's onActivityResult, not this fragment's.
                            getActivity().startActivityForResult(intent, MainActivity.REQ_CODE_USER);
                        } else {
                            // The other children of the first group show the form only when the
                            // host is a MainActivity; with any other host the tap does nothing.
                            if (getActivity() instanceof  MainActivity) ((MainActivity) getActivity()).presentForm();
                        }
                        break;

                    case 1:
                        // Premium users are offered a choice of where to manage the subscription;
                        // everyone else goes straight to the host's subscribe flow.
                        if (SharedPreferenceUtils.isPremium(requireContext())) {
                            // Create the dialog
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            // The dialog is built empty and then set up directly, so setView and
                            // setButton act on the dialog itself, not on the builder.
                            final AlertDialog dialog = builder.create();

                            // Inflate the layout
                            LayoutInflater inflater = LayoutInflater.from(requireContext());
                            // Inflated with no parent because the dialog supplies its own
                            // container once setView is called.
                            View dialogLayout = inflater.inflate(R.layout.manage_abonnement_layout, null);

                            final RadioGroup group = dialogLayout.findViewById(R.id.choices);

                            // Set the inflated view
                            dialog.setView(dialogLayout);

                            // Create the buttons
                            dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                                    "Valider",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Only the website option opens the web page; any
                                            // other selection, including none at all (checked id
                                            // -1), opens the store's subscriptions page.
                                            if (group.getCheckedRadioButtonId() == R.id.website) {
                                                IntentUtils.getInstance().launchUrl("https://www.acmepress.example/gerer-mon-abonnement-acmepress-premium", requireActivity());
                                            } else {
                                                IntentUtils.getInstance().launchUrl("https://play.google.com/store/account/subscriptions", requireActivity());
                                            }
                                        }
                                    });

                            // Show dialog
                            dialog.show();
                        } else {
                            ((MainActivity) requireActivity()).subscribe();
                        }
                        break;

                    case 2:
                        manageProposSection(childPosition);
                        break;

                    case 3:
                        manageRecoSection(childPosition);
                        break;

                    case 4:
                        manageSocialSection(childPosition);
                        break;

                }

                // Returning false leaves the child click unconsumed, so the list's default click
                // handling still runs after the action above.
                return false;
            }
        });

        return view;
    }

    /**
     * Manage the "A propos" part in options menu list.
     *
     * @param childPosition
     */
    private void manageProposSection(int childPosition) {
        // Child 0 composes an email and children 1 to 3 open web pages; any other position does
        // nothing.
        switch (childPosition) {
            case 0:
                sendEmail();
                break;
            case 1:
                IntentUtils.getInstance().launchUrl("https://www.acmepress.example/mentions-legales/", getActivity());
                break;
            case 2:
                IntentUtils.getInstance().launchUrl("https://www.acmepress.example/qui-sommes-nous", getActivity());
                break;
            case 3:
                IntentUtils.getInstance().launchUrl("https://www.acmepress.example/annoncer-sur-acmepress", getActivity());
                break;
        }
    }

    /**
     * Manage the "Recommande nous" option in the options menu list.
     *
     * @param childPosition
     */
    private void manageRecoSection(int childPosition) {
        // Child 0 opens the app's store page, child 1 a recommendation email and child 2 a
        // recommendation SMS; other positions do nothing.
        switch (childPosition) {
            case 0:
                IntentUtils.getInstance().launchUrl("https://play.google.com/store/apps/details?id=com.sylatra&hl=fr", getActivity());
                break;
            case 1:
                // The text is HTML so the two store names become links once Html.fromHtml turns it
                // into styled text for the email body.
                String recommendEmailText = "Je te recommande l'application de " + getString(R.string.app_name) + " disponible sur <a href='https://itunes.apple.com/us/app/acmepress/idAPP_STORE_ID?mt=8'>AppStore</a> et sur <a href='https://play.google.com/store/apps/details?id=com.sylatra&hl=fr'>GooglePlay</a>.<br/>Une application trés pratique pour suivre de prés l'actualité du Sénégal";
                // A mailto URI with an empty address limits the chooser to email apps and leaves
                // the recipient for the user to fill in.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "", null));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Un ami vous recommande l'Application " + getString(R.string.app_name));
                emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(recommendEmailText));
                startActivity(Intent.createChooser(emailIntent, null));
                break;
            case 2:
                String messageBody = "Je te recommande l'application " + getString(R.string.app_name) + " disponible sur AppStore et sur GooglePlay. Une application trés pratique pour suivre de prés l'actualité du Sénégal";
                // The smsto scheme with no number opens a messaging app with no recipient set, and
                // the sms_body extra pre-fills the message.
                Uri sms_uri = Uri.parse("smsto:");
                Intent sms_intent = new Intent(Intent.ACTION_SENDTO, sms_uri);
                sms_intent.putExtra("sms_body", messageBody);
                startActivity(sms_intent);
                break;
        }
    }

    /**
     * Manage the "Suivez nous" part in options menu list.
     *
     * @param childPosition
     */
    private void manageSocialSection(int childPosition) {
        // Each child position opens one social page; positions past 2 do nothing.
        switch (childPosition) {
            case 0:
                IntentUtils.getInstance().launchUrl("http://www.facebook.com/acmepress", getActivity());
                break;
            case 1:
                IntentUtils.getInstance().launchUrl("http://www.twitter.com/acmepress", getActivity());
                break;
            case 2:
                IntentUtils.getInstance().launchUrl("https://plus.google.com/000000000000000000000/posts", getActivity());
                break;
        }
    }

    /**
     * Method to send email.
     */
    public void sendEmail() {
        // The mailto URI carries the address from the email_contact string resource, so only the
        // subject and body are left to the user.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", getString(R.string.email_contact), null));
        startActivity(Intent.createChooser(emailIntent, null));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The fragment can outlive its view, so the binding is dropped here and must not be
        // touched until onCreateView runs again.
        binding = null;
    }

}
