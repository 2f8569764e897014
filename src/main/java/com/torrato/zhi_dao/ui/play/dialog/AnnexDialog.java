/*
 * Shows a list of album annexes in a bottom sheet that spans the full screen width and 80% of the
 * screen height, with an empty-state layout when the list has no entries. onCreate binds the
 * views, sizes the window and then calls initView, which attaches a vertical RecyclerView backed
 * by the inner ListAdapter. The adapter reads the same list instance the constructor received.
 * Each row shows a title, a size and an icon for its type. Its download button opens a
 * DefaultDialog showing the annex url, and that dialog's action passes the url to
 * CopyUtils.copyText.
 */
package com.torrato.zhi_dao.ui.play.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.zhidao.AlbumAnnex;
import com.torrato.zhi_dao.utils.CopyUtils;

import java.util.ArrayList;
import java.util.List;

public class AnnexDialog extends Dialog {
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private Activity mContext;
    /**
     * The constructor replaces this default with the caller's list, so callers must pass a
     * non-null list because initView reads its size.
     */
    private List<AlbumAnnex> albumAnnexes = new ArrayList<>();

    /**
     * Keeps the activity for the window-service lookup and for the per-row dialogs, and keeps the
     * list by reference rather than a copy.
     */
    public AnnexDialog(@NonNull Activity context, List<AlbumAnnex> annexes) {
        super(context, R.style.Tip_ActionSheet);
        this.mContext = context;
        this.albumAnnexes = annexes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_annex);
        ButterKnife.bind(this);
        Window window = this.getWindow();
        // Clearing the decor view's padding lets the width set below reach the screen edges
        // instead of being inset.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        // For a 1080x1920 display, width becomes 1080 and height (int) (1920 * 0.8) = 1536, with
        // gravity pinning the sheet to the bottom.
        lp.width = display.getWidth();
        lp.height = (int) (display.getHeight() * 0.8);

        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        // Must run after ButterKnife.bind, because rv and llEmpty are null until then.
        initView();
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(manager);
        ListAdapter adapter = new ListAdapter(albumAnnexes);
        rv.setAdapter(adapter);
        // With zero entries the adapter still gets attached and simply renders no rows, and the
        // empty layout covers that case visually.
        if (albumAnnexes.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Bound to the cancel icon through a debouncing listener, so a rapid double tap closes only
     * once.
     */
    @OnClick(R.id.iv_cancel)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * Turns each AlbumAnnex into one row. It reads the list handed in by the dialog and never
     * copies or changes it.
     */
    public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {
        private List<AlbumAnnex> list;

        /**
         * Looks up the row's child views once per inflated row, so rebinding a recycled row does
         * not search the view tree again. mHolder keeps the row root.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView ivAnnexImg;
            TextView tvTitle;
            TextView tvSize;
            ImageView ivDownload;
            View mHolder;

            public ViewHolder(View itemView) {
                super(itemView);
                ivAnnexImg = itemView.findViewById(R.id.iv_annex_img);
                tvTitle = itemView.findViewById(R.id.tv_title);
                tvSize = itemView.findViewById(R.id.tv_size);
                ivDownload = itemView.findViewById(R.id.iv_download);
                this.mHolder = itemView;
            }
        }

        public ListAdapter(List<AlbumAnnex> data) {
            this.list = data;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself. Passing parent
            // still gives the row its layout params.
            View views = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_annex_llist, parent, false);
            ViewHolder holder = new ViewHolder(views);
            return holder;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {

            holder.tvTitle.setText(list.get(position).title);
            holder.tvSize.setText(list.get(position).size);
            // Types 1 to 5 each pick an icon. Any other value clears the icon, so a recycled row
            // does not keep its previous one.
            switch (list.get(position).type) {
                case 1:
                    holder.ivAnnexImg.setBackgroundResource(R.mipmap.icon_txt);
                    break;
                case 2:
                    holder.ivAnnexImg.setBackgroundResource(R.mipmap.icon_word);
                    break;
                case 3:
                    holder.ivAnnexImg.setBackgroundResource(R.mipmap.icon_excel);
                    break;
                case 4:
                    holder.ivAnnexImg.setBackgroundResource(R.mipmap.icon_ppt);
                    break;
                case 5:
                    holder.ivAnnexImg.setBackgroundResource(R.mipmap.icon_pdf);
                    break;
                default:
                    holder.ivAnnexImg.setBackgroundResource(0);
                    break;
            }
            // The listener is replaced on every bind and reads the entry at the position captured
            // at that bind.
            holder.ivDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DefaultDialog dialog = new DefaultDialog(mContext, "下载链接", list.get(position).url, "复制下载链接");
                    dialog.show();
                    // Setting the listener after show() works, because it is only read when the
                    // user taps the operation text.
                    dialog.setOnClickListener(new DefaultDialog.ClickListener() {
                        @Override
                        public void Click() {
                            CopyUtils.copyText(mContext,list.get(position).url );
                        }
                    });
                }
            });

        }


        @Override
        public int getItemCount() {
            // The row count follows the live list size, so an empty list yields no rows.
            return list.size();
        }
    }
}
