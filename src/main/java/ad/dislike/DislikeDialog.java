/*
 * Shows a centred, cancelable list of dislike reasons, using either the caller's list or a
 * built-in default set. onCreate relies on the parent class inflating the layout, then attaches
 * the show, dismiss and item-click listeners and the adapter. A reason with no sub-options is
 * handled by ItemClickListener. A reason with sub-options is shown as a row of option views, and
 * each of those reports its own child option. In both cases the public callback is read at click
 * time and the dialog is dismissed afterwards.
 */
package ad.dislike;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import advert.model.SelectOption;
import com.welvaria.show.R;
import com.welvaria.show.widget.FlowLayout;
import ad.callback.DislikeActionHandler;

import java.util.ArrayList;
import java.util.List;

public class DislikeDialog extends BaseDislikeDialog {
    public ListView reasonList;
    public ReasonAdapter adapter;
    public List<SelectOption> reasons;
    /**
     * Set by the caller after construction. When it is null, a selection only dismisses the
     * dialog. When set, it must also implement DislikeActionHandler, because every use casts it to
     * that type.
     */
    public DislikeCallback callback;

    /**
     * A supplied list is stored by reference, so later changes to it show in the adapter. Passing
     * null falls back to the default reasons.
     */
    public DislikeDialog(@NonNull Context context, java.util.List<SelectOption> reasons) {
        super(context, R.style.qdd_dislikeDialog_new);
        if (reasons != null) {
            this.reasons = reasons;
        } else {
            buildReasons();
        }
    }

    /**
     * Builds four top-level reasons, with ids 100 to 103. Only the last one (103) carries
     * sub-options: five children with ids 10301 to 10305. Because of that, the default list is
     * rendered as three plain rows followed by one row with nested options.
     */
    public final void buildReasons() {
        reasons = new ArrayList<>();
        reasons.add(new SelectOption("100", "不感兴趣"));
        reasons.add(new SelectOption("101", "无法关闭"));
        reasons.add(new SelectOption("102", "内容无法正常显示（卡顿，黑白屏）"));
        SelectOption report = new SelectOption("103", "举报广告");
        report.addOption(new SelectOption("10301", "疑似抄袭"));
        report.addOption(new SelectOption("10302", "诱导点击"));
        report.addOption(new SelectOption("10303", "违法违规"));
        report.addOption(new SelectOption("10304", "低俗色情"));
        report.addOption(new SelectOption("10305", "虚假欺骗"));
        reasons.add(report);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This must run first, because the parent class inflates the layout that findViewById
        // below searches.
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        final Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // The attributes are read and written back unchanged; only the gravity call above
            // alters the window.
            WindowManager.LayoutParams attributes = window.getAttributes();
            window.setAttributes(attributes);
        }
        setOnShowListener(new ShowListener(this));
        setOnDismissListener(new DismissListener(this));

        // This view comes from the layout inflated in the parent class's onCreate; the call would
        // return null before that layout is set.
        reasonList = (ListView) findViewById(R.id.qdd_dislike_lv);

        //给listView设置item点击事件
        reasonList.setOnItemClickListener(new ItemClickListener(this));
        //给listView设置Adapter
        adapter = new ReasonAdapter(LayoutInflater.from(getContext()), reasons);
        // The adapter and the dialog share the same reasons list, which ItemClickListener later
        // reads through the adapter.
        reasonList.setAdapter(adapter);
    }

    /**
     * 为ListView填充的适配器
     */
    public class ReasonAdapter extends BaseAdapter {
        /**
         * This is the same list instance the dialog holds.
         */
        public List<SelectOption> reasons;
        public LayoutInflater inflater;

        public ReasonAdapter(LayoutInflater inflater, List<SelectOption> reasons) {
            this.reasons = reasons;
            this.inflater = inflater;
        }

        @Override
        public int getCount() {
            // A null list yields zero rows, so getView is never asked for a position.
            return reasons == null ? 0 : reasons.size();
        }

        @Override
        public Object getItem(int position) {
            return reasons == null ? null : reasons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are recycled. A new row is inflated once and its views are cached in a
            // ViewHolder stored as the tag, and later reuse reads that tag back.
            if (convertView == null) {
                holder = new ViewHolder();
                
                convertView = inflater.inflate(R.layout.qdd_item_dislike_dialog, parent, false);
                //获取条目中每个组件
                holder.title = (TextView) convertView.findViewById(R.id.tv_qdd_dislike);
                holder.optionsFlow = (FlowLayout) convertView.findViewById(R.id.qdd_dislike_options_flow);
                //每个条目的View都带着这个ViewHolder，将当前条目的每个组件给了holder，方便再次取出
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final SelectOption option = reasons.get(position);
            holder.title.setText(option.getName());
            // A plain reason hides the option area. Its title background depends on its position:
            // every row but the last gets the middle selector, and the last gets the bottom
            // selector. With the default list the last row has sub-options, so only rows 0 to 2
            // take this branch, all with the middle selector.
            if (!option.hasSecondOptions()) {
                holder.optionsFlow.setVisibility(View.GONE);
                if (position != reasons.size() - 1) {
                    holder.title.setBackgroundResource(R.drawable.qdd_dislike_middle_selector);
                } else {
                    holder.title.setBackgroundResource(R.drawable.qdd_dislike_bottom_selector);
                }
            } else {
                // A recycled row may still hold option views from its previous position, so they
                // are cleared before the current children are added.
                holder.optionsFlow.removeAllViews();
                //依次添加选项
                List<SelectOption> children = option.getOptions();
                for (int i = 0; i < children.size(); i++) {
                    final SelectOption child = children.get(i);
                    
                    // The view is inflated without attaching it, so it picks up the flow
                    // container's layout params; it is added explicitly after its text and click
                    // handler are set.
                    TextView optionView = (TextView) inflater.inflate(R.layout.qdd_item_dislike_flow, holder.optionsFlow, false);
                    optionView.setText(child.getName());
                    optionView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog's callback is read when the option is clicked, not when
                            // the row is built, so a callback set after show() is still used.
                            DislikeCallback callback = DislikeDialog.this.callback;
                            if (callback != null) {
                                ((DislikeActionHandler) callback).onOptionSelected(child);
                            }
                            // The dialog is dismissed whether or not a callback was set.
                            DislikeDialog.this.dismiss();
                        }
                    });
                    holder.optionsFlow.addView(optionView);
                }
                holder.optionsFlow.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        /**
         * Holds the two looked-up views of a row so that recycled rows skip repeated findViewById
         * calls.
         */
        public class ViewHolder {
            public TextView title;
            public FlowLayout optionsFlow;
        }
    }
}
