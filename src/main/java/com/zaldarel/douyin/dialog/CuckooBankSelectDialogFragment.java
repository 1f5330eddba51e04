/*
 * A dialog that lists the given bank types through CuckooBankSelectAdapter and reports the tapped
 * row's position to the caller's ItemClickListener. The caller supplies the list and listener
 * through the three-argument constructor. The no-argument one leaves them null, and initView then
 * closes the dialog at once. The reported position indexes the same list the caller passed in.
 */
package com.zaldarel.douyin.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldarel.douyin.R;
import com.zaldarel.douyin.adapter.CuckooBankSelectAdapter;
import com.zaldarel.douyin.base.CuckooBaseDialogFragment;
import com.zaldarel.douyin.bean.BankTypeBean;

import java.util.List;

/**
 * Lists the bank names; a tap reports the position to the listener and closes the dialog. Takes
 * its data through the constructor, hence the suppressed lint check.
 */
@SuppressLint("ValidFragment")
public class CuckooBankSelectDialogFragment extends CuckooBaseDialogFragment {

    private Context context;
    private List<BankTypeBean> list;
    private ItemClickListener itemClickListener;

    /**
     * Leaves every field null; a dialog built this way closes itself in initView.
     */
    public CuckooBankSelectDialogFragment() {
    }

    public CuckooBankSelectDialogFragment(Context context, List<BankTypeBean> list, ItemClickListener itemClickListener) {
        this.context = context;
        this.list = list;
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_cuckoo_bank_select;
    }

    @Override
    public void initView(View view) {
        // Without data or a listener there is nothing to show or report to, so the dialog closes
        // before building any view.
        if (list == null || itemClickListener == null) {
            dismiss();
            return;
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_bank_select);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        CuckooBankSelectAdapter adapter = new CuckooBankSelectAdapter(list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener runs before dismiss, so the caller gets the position while the
                // dialog is still up.
                itemClickListener.onItemclick(position);
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public interface ItemClickListener {
        void onItemclick(int position);
    }
}
