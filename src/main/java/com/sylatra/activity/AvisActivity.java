/*
 * Shows the comments of one post and lets a signed-in user add a comment. The post is named by the
 * intent extras "id" (used when posting) and "url" (used when loading). Loading and posting go
 * through WebServices, and their results come back as EventBus events to the onEvent handlers.
 * Those handlers hear events only between onStart and onStop, where the activity registers and
 * unregisters itself. Pull-to-refresh is switched on only after a load ends, and only while the
 * list is scrolled to its very top.
 */
package com.sylatra.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sylatra.R;
import com.sylatra.databinding.ActivityAvisBinding;
import com.sylatra.event.FailedParsingDatasEvent;
import com.sylatra.event.FailedSendCommentEvent;
import com.sylatra.event.FinishParsingCommentsEvent;
import com.sylatra.event.SuccessSendCommentEvent;
import com.sylatra.net.WebServices;
import com.sylatra.utils.SharedPreferenceUtils;
import com.sylatra.views.CommentAdapter;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AvisActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    CommentAdapter commentAdapter;
    String idPost;
    ActivityAvisBinding binding;

    /**
     * Posting needs a stored user: if SharedPreferenceUtils.getUser returns null, the profile
     * screen is opened for a result instead of the dialog.
     */
    public void writeComment() {
        if (SharedPreferenceUtils.getUser(getApplicationContext()) != null) {
            final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle(getString(R.string.title_comment));
            final EditText input = new EditText(this);
            input.setHint(getString(R.string.write_comment_title));
            input.setMinLines(5);
            alertDialog.setView(input);
            alertDialog.setCancelable(false);
            // The positive button gets a null listener here so that it exists. Its real click
            // handler is attached in onShow, so an empty message leaves the dialog open instead of
            // having the button close it automatically.
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.envoyer), (DialogInterface.OnClickListener) null);
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.fermer), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int id) {
                }
            });
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(final DialogInterface dialog) {
                    // getButton only returns the button once the dialog is shown, which is why
                    // this is done in the OnShowListener.
                    Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String message = input.getText().toString();
                            // The text is not trimmed, so only a truly empty field is rejected; a
                            // message of spaces is sent.
                            if (!message.isEmpty()) {
                                dialog.dismiss();
                                // This spinner is hidden again by FailedSendCommentEvent, or after
                                // a successful send by the reload's FinishParsingCommentsEvent or
                                // FailedParsingDatasEvent.
                                binding.content.progress.setVisibility(View.VISIBLE);
                                WebServices.postComment(getApplicationContext(), message, idPost);
                            }
                        }
                    });
                }
            });
            alertDialog.show();
        } else{
            startActivityForResult(new Intent(this, ProfilActivity.class), MainActivity.REQ_CODE_USER);
        }
    }

    public void openProfileScreen(){
        Intent profilIntent = new Intent(this, ProfilActivity.class);
        startActivityForResult(profilIntent, MainActivity.REQ_CODE_USER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAvisBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        binding.toolbarTitle.setText(getString(R.string.vos_avis));
        binding.content.buttonAddComment.setOnClickListener(view -> writeComment());
        binding.content.buttonProfil.setOnClickListener(view ->  openProfileScreen());
        updateLastTimeForUpdate();
        idPost = getIntent().getStringExtra("id");
        // Starts the first load; the comment list arrives asynchronously through
        // onEvent(FinishParsingCommentsEvent).
        WebServices.getComments(getApplicationContext(), getIntent().getStringExtra("url"));
        binding.toolbar.setBackgroundColor(Color.parseColor("#43902F"));
        // The profile shortcut is shown only while no user is stored.
        binding.content.buttonProfil.setVisibility(SharedPreferenceUtils.getUser(this) != null ? View.GONE : View.VISIBLE);
        binding.swipeContainer.setOnRefreshListener(this);
        // Refresh starts disabled; the scroll listener and the two load-result handlers switch it
        // back on.
        binding.swipeContainer.setEnabled(false);

        binding.content.listViewAvis.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Uses the top edge of the first visible row, and 0 when the list has no children,
                // so an empty list counts as being at the top. For example, with firstVisibleItem
                // 0 and a child top of -12, the first row is partly scrolled off and refresh stays
                // disabled.
                int topRowVerticalPosition = (binding.content.listViewAvis.getChildCount() == 0) ? 0 : binding.content.listViewAvis.getChildAt(0).getTop();
                binding.swipeContainer.setEnabled(firstVisibleItem == 0 && topRowVerticalPosition >= 0);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(FinishParsingCommentsEvent event) {
        updateLastTimeForUpdate();
        // A null list keeps whatever adapter is already set, so earlier comments stay on screen.
        if (event.comment.getChannel().getList() != null) {
           commentAdapter = new CommentAdapter(getApplicationContext(), event.comment.getChannel().getList());
           binding.content.listViewAvis.setAdapter(commentAdapter);
        }
        binding.content.progress.setVisibility(View.GONE);
        // Re-enables the swipe that onCreate disabled and ends any refresh animation that started
        // this load.
        binding.swipeContainer.setEnabled(true);
        if (binding.swipeContainer.isRefreshing()){
            binding.swipeContainer.setRefreshing(false);
        }
    }

    /**
     * Writes the current Europe/Berlin time into the "last update" label as day-month-year and
     * hour:minute.
     */
    private void updateLastTimeForUpdate() {
        Calendar c = new GregorianCalendar(TimeZone.getTimeZone("Europe/Berlin"));
        c.setTime(new Date());
        int monthInt = c.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, so index 2 becomes 3 and is then padded to "03". Minutes
        // are padded the same way (7 becomes "07"), but the day and hour are not, so 9 o'clock
        // shows as "9:07".
        monthInt++;
        int minutesInt = c.get(Calendar.MINUTE);

        String monthString = (monthInt < 10) ? "0" + monthInt : ""+monthInt;
        String minutesString = (minutesInt < 10) ? "0" + minutesInt : ""+minutesInt;
        String date = "" + c.get(Calendar.DAY_OF_MONTH) + "-" + monthString + "-" + c.get(Calendar.YEAR);
        String hour = "" + c.get(Calendar.HOUR_OF_DAY) + ":" + minutesString;
        binding.content.textViewLastUpdate.setText(getString(R.string.mise_a_jour_comment, date, hour));
    }

    @Subscribe
    public void onEvent(SuccessSendCommentEvent event) {
       // A successful send reloads the list, and the spinner shown in writeComment stays visible
       // until that load reports back.
       WebServices.getComments(getApplicationContext(), getIntent().getStringExtra("url"));
    }

    @Subscribe
    public void onEvent(FailedSendCommentEvent event) {
        binding.content.progress.setVisibility(View.GONE);
    }
    @Subscribe
    public void onEvent(FailedParsingDatasEvent event) {
        // Undoes the same loading state as a successful parse (spinner, swipe, refresh animation),
        // but leaves the current list untouched.
        binding.content.progress.setVisibility(View.GONE);
        binding.swipeContainer.setEnabled(true);
        if (binding.swipeContainer.isRefreshing()){
            binding.swipeContainer.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        WebServices.getComments(getApplicationContext(), getIntent().getStringExtra("url"));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with the register call in onStart, so events are not delivered while the activity
        // is stopped.
        EventBus.getDefault().unregister(this);
    }
}
