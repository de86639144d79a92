/*
 * Lists the source rules held by SourceRepository and lets the user add a rule by pasting its text
 * into a dialog. initData titles the action bar, gives the repository's shared list to the adapter
 * and attaches an item handler built on this activity. The options menu supplies an add item,
 * which opens a dialog with a multi-line text field plus confirm and cancel buttons. The confirm
 * handler is constructed with this activity and that text field. No presenter is created for this
 * screen.
 */
package com.calronix.achilles.view.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AlertController;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelledor.smartbox.R;

import d.b.c.g_2;
import d.h.b.f_2;

import g.a.a.a.RuleAdapter;
import g.a.a.b.BaseActivity;
import g.a.a.b.BasePresenter;
import g.a.a.e.SourceRepository;
import g.a.a.e.z.RuleItem;
import g.a.a.g.a.p;
import g.a.a.g.a.r;

import java.util.List;

public class RuleManageActivity extends BaseActivity {
    @BindView(R.id.rlv_list) public RecyclerView mRlvList;
    public List<RuleItem> mSources;
    public RuleAdapter mAdapter;
    public g_2 mDialogBuilder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rule_manage;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        C().u("源站管理");
        // mSources refers to the repository's own list, not a copy.
        mSources = SourceRepository.instance.sources;
        C().n(true);
        mAdapter = new RuleAdapter(mSources);
        mAdapter.e = new r(this);
        mRlvList.setAdapter(mAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_rule_manage, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.menu_add_rule:
            // The field is sized 250 by 150 with 10 of padding on each side, all converted through
            // the same call, and its text starts at the top-left so pasted multi-line rules read
            // naturally.
            EditText editText = new EditText(this);
            editText.setHint("请粘贴源规则代码...");
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            editText.setGravity(Gravity.TOP|Gravity.LEFT);
            editText.setPadding(f_2.Z(10), f_2.Z(10), f_2.Z(10), f_2.Z(10));
            editText.setWidth(f_2.Z(250));
            editText.setHeight(f_2.Z(150));
            g_2.a builder = new g_2.a(this);
            AlertController.b dialogParams = builder.a;
            dialogParams.d = "添加源";
            dialogParams.n = editText;
            dialogParams.g = "确定";
            dialogParams.h = new p(this, editText);
            dialogParams.i = "取消";
            dialogParams.j = null;
            builder.a().show();
            break;
        // Other menu items fall through to the base class. The add item returns true to mark it
        // handled.
        default: return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
