/*
 * Shows a set of attachments as horizontally swiped pages and lets the user edit or delete the
 * page in view, then hands the changed list back to the caller. onCreate looks up the views, wires
 * the buttons and toolbar, and builds the pager. loadAttachments then fills the shared attachments
 * list from the "AttachmentList" extra and jumps to the "position" extra. The position field is
 * the link between parts: the scroll listener updates it, and the edit and delete handlers act on
 * it. Editing goes through AttachmentEditActivity under request code 997. Back, or deleting the
 * last item, puts the list in "UpdatedList" and finishes.
 */
package com.cydanex.bookkeeping.activities;

import static com.cydanex.bookkeeping.utilities.Utils.isObjNotNull;
import static com.cydanex.bookkeeping.utilities.Utils.showToastMsg;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;

import app.adapters.AttachmentAdapter2;

import com.cydanex.bookkeeping.EdgeToEdgeActivity;
import com.cydanex.bookkeeping.R;
import com.cydanex.bookkeeping.database.entities.AttachmentEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AttachmentPreviewActivity extends EdgeToEdgeActivity implements View.OnClickListener {

    Toolbar toolbar;
    RecyclerView recyclerView;
    private AttachmentAdapter2 adapter;
    /**
     * Passed to the adapter constructor and from then on only changed in place (clear, addAll,
     * set, remove), each time followed by notifyDataSetChanged.
     */
    private final ArrayList<AttachmentEntity> attachments = new ArrayList<>();
    /**
     * Index of the page in view; it comes from the intent, then from each idle scroll, and is
     * clamped after a delete.
     */
    private int position = 0;
    Button buttonEdit;
    Button buttonDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachment_preview);

        // The order matters: the later steps use toolbar and recyclerView, and loadAttachments
        // needs the adapter that setUpRecyclerView creates.
        generateIds();
        setClickListeners();
        setUpToolbar();
        setUpRecyclerView();
        loadAttachments();
    }

    private void generateIds() {
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.viewPager);
    }

    private void setClickListeners() {
        findViewById(R.id.imgEdit).setOnClickListener(this);
        findViewById(R.id.imgDelete).setOnClickListener(this);
    }

    private void setUpRecyclerView() {
        adapter = new AttachmentAdapter2(this, attachments);
        // PagerSnapHelper makes each fling settle on exactly one page, so findSnapView below
        // returns the single centred item.
        final SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The position is read only once scrolling is idle and the snap has finished;
                // reading it during a drag would report pages passed over.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View centerView = snapHelper.findSnapView(layoutManager);
                    if (centerView != null) {
                        int pos = layoutManager.getPosition(centerView);
                        position = pos;
                        // The plural form is picked by the total, and it is formatted with the
                        // 1-based index and the total; the third of five pages passes 3 and 5.
                        String title = getResources().getQuantityString(
                                R.plurals.picture_count,
                                attachments.size(),
                                position + 1,
                                attachments.size());
                        toolbar.setTitle(title);
                    }
                }
            }
        });
    }

    private void loadAttachments() {
        Intent mIntent = getIntent();
        if (isObjNotNull(mIntent)) {
            position = mIntent.getIntExtra("position", 0);
            attachments.clear();
            // If the extra is absent, the list stays empty after the clear above.
            List<AttachmentEntity> mTmp = (ArrayList<AttachmentEntity>) getIntent().getSerializableExtra("AttachmentList");
            if (mTmp != null)
                attachments.addAll(mTmp);
            adapter.notifyDataSetChanged();
            // The layout manager was set in setUpRecyclerView, so requireNonNull holds here.
            Objects.requireNonNull(recyclerView.getLayoutManager()).scrollToPosition(position);
            String title = getResources().getQuantityString(R.plurals.picture_count, attachments.size(),
                    position + 1,
                    attachments.size());
            toolbar.setTitle(title);
        }
    }

    private void returnResult() {
        Intent intent = new Intent();
        // The list goes in as a Serializable extra; the caller reads it back under "UpdatedList".
        intent.putExtra("UpdatedList", attachments);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // Tints the up arrow white; the icon exists because setDisplayHomeAsUpEnabled was called
        // just before.
        Objects.requireNonNull(toolbar.getNavigationIcon()).setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // 997 is the request code used by the edit button in onClick.
            if (requestCode == 997) {
                // -1 marks a missing position, and in that case the returned entity is ignored.
                int curPosition = -1;
                if (data.hasExtra("position"))
                    curPosition = data.getIntExtra("position", 0);
                if (data.hasExtra("AttachmentEntity")) {
                    AttachmentEntity attachmentEntity = (AttachmentEntity) data.getSerializableExtra("AttachmentEntity");
                    if (isObjNotNull(attachmentEntity) && curPosition != -1) {
                        attachments.set(curPosition, attachmentEntity);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Every back press returns RESULT_OK with the current list, so deletions are always
        // reported.
        returnResult();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.imgEdit) {
            if (attachments.size() > 0) {
                Intent intent = new Intent(this, AttachmentEditActivity.class);
                intent.putExtra("AttachmentEntity", attachments.get(position));
                intent.putExtra("position", position);
                startActivityForResult(intent, 997);
            } else {
                showToastMsg(this, getString(R.string.invalid_object));
            }

        } else if (id == R.id.imgDelete) {
            if (attachments.size() > 0) {
                // remove(int) removes by index, dropping the page in view.
                attachments.remove(position);
                adapter.notifyDataSetChanged();
                // Clamps to the new last index; with 3 items at position 2, the list drops to 2
                // and position becomes 1, while position 0 stays 0 and now shows the next item.
                if (position >= attachments.size() - 1) position = attachments.size() - 1;
            }
            // When the list is empty, position is now -1; returnResult finishes the screen, but
            // the title update below still runs.
            if (attachments.size() == 0) {
                showToastMsg(this, getString(R.string.invalid_object));
                returnResult();
            }

            String title = getResources().getQuantityString(R.plurals.picture_count, attachments.size(),
                    position + 1,
                    attachments.size());
            toolbar.setTitle(title);
        }
    }

}
