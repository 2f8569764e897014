/*
 * Lets the user pick employees from a company department tree and returns the picks to the calling
 * activity. The tree is shown as an expandable, indented flat list. The tree is fetched
 * asynchronously and cached in mOriginalList. It is then flattened into myList, which is the same
 * list object the adapter displays, so each insertion or removal is followed by an adapter
 * refresh. Selecting a department copies its state to its whole subtree, while deselecting any
 * item clears every ancestor found by searching the cached tree. Confirming gathers the selected
 * employees from every top-level subtree, and employees passed in at start are preselected with
 * their ancestor departments already expanded.
 */
package com.torrato.zhi_dao.ui.enterprise;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.torrato.zhi_dao.R;
import com.torrato.zhi_dao.model.BaseModel;
import com.torrato.zhi_dao.model.ResultsModel;
import com.torrato.zhi_dao.model.zhidao.EmployeeModel;
import com.torrato.zhi_dao.model.zhidao.EnterpriseDepartmentModel;
import com.torrato.zhi_dao.model.zhidao.MemberModel;

import foundation.base.activity.BaseActivity;
import foundation.log.LogUtils;
import foundation.toast.ToastUtil;
import foundation.util.DpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Rows are MultiItemEntity items of type 1 (department) or 2 (employee). Both models carry
 * isSelect and deep, and departments also carry isOpen, nodes and user_list.
 */
public class EnterpriseDepartmentUserListActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Visible rows in display order. A department row is followed by its expanded descendants,
     * each with a larger deep value, and closeChild relies on this to find where a subtree ends.
     */
    private ArrayList<MultiItemEntity> myList = new ArrayList<>();
    private MyAdapter myAdapter;
    private String mEnterpriseId;
    /**
     * Root departments from the last successful load. getItemParentsIds searches these full trees,
     * so this must be set before any ancestor lookup.
     */
    private ArrayList<EnterpriseDepartmentModel> mOriginalList;
    /**
     * For each preselected employee, keyed by user_id, holds the department ids on its path from
     * the root. Repeated user ids keep one entry.
     */
    private HashMap<Integer, HashSet> mFirstEmployeeModelParents = new HashMap<>();

    /**
     * Union of those paths. setType opens every department whose id is in it, so preselected
     * employees are visible on load.
     */
    private HashSet<Integer> mFirstParentIds = new HashSet<>();
    /**
     * Employees passed by the second start method. It is null when the activity is started with an
     * enterprise id, and then nothing is preselected or pre-expanded.
     */
    private ArrayList<EmployeeModel> mFirstEmployeeModels;

    @BindView(R.id.iv_select_all)
    ImageView ivSelectAll;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * Select-all toggle state. It is cleared by setUnParentsSelect, so any deselection turns the
     * toggle off.
     */
    private boolean isSelectAll;
    /**
     * Rebuilt on each confirm. It is keyed by user_id, so an employee reached both through a tree
     * walk and as a visible row is returned once.
     */
    private HashMap<Integer, EmployeeModel> mSelectEmployeeModelHashMap;

    /**
     * Opens the picker without expecting a result and with nothing preselected.
     */
    public static void start(Context from, String enterpriseId) {
        Intent intent = new Intent(from, EnterpriseDepartmentUserListActivity.class);
        intent.putExtra("ENTERPRISEID", enterpriseId);
        from.startActivity(intent);
    }

    /**
     * Opens for result with request code 880, preselecting the given employees. On confirm the
     * picker answers with result code 881 and the chosen list under this same extra key, so the
     * caller can pass it back to reopen with the same picks.
     */
    public static void start(Activity from, ArrayList<EmployeeModel> employeeModels) {
        Intent intent = new Intent(from, EnterpriseDepartmentUserListActivity.class);
        intent.putExtra("EMPLOYEE_SELECT_LIST", employeeModels);
        from.startActivityForResult(intent, 880);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_employee_list_select);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each start method sets only one of these two extras, so the other reads as null.
        mEnterpriseId = getIntent().getStringExtra("ENTERPRISEID");
        mFirstEmployeeModels = (ArrayList<EmployeeModel>) getIntent().getSerializableExtra("EMPLOYEE_SELECT_LIST");
        initView();
        // Loading runs after initView because the callbacks use myAdapter and rvList.
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        registerBack();
        setTitle("选择员工");
        initRecyclerView();
    }

    private void initRecyclerView() {
        myAdapter = new MyAdapter(myList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvList.setAdapter(myAdapter);
        rvList.setLayoutManager(manager);
        ((SimpleItemAnimator) rvList.getItemAnimator()).setSupportsChangeAnimations(false);
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // myList is the adapter's data list, so position indexes both.
                if (myList.get(position).getItemType() == 1) {//公司部门
                    EnterpriseDepartmentModel enterpriseDepartmentModel = (EnterpriseDepartmentModel) adapter.getData().get(position);
                    // The flag is flipped before the rows change. A closed department gets its
                    // direct children inserted below it, and an open one has the rows below it
                    // removed.
                    if (enterpriseDepartmentModel.isOpen == 0) {
                        enterpriseDepartmentModel.isOpen = 1;
                        openChild(enterpriseDepartmentModel, position);
                    } else {
                        enterpriseDepartmentModel.isOpen = 0;
                        closeChild(enterpriseDepartmentModel);
                    }
                    // Rows were inserted or removed at arbitrary positions, so the whole list is
                    // refreshed.
                    myAdapter.notifyDataSetChanged();
                } else {//员工
                    EmployeeModel model = (EmployeeModel) adapter.getData().get(position);
                    if (model.isSelect == 1) {
                        model.isSelect = 0;
                    } else {
                        model.isSelect = 1;
                    }
                    // Only deselection propagates upward. Selecting an employee never marks its
                    // department, even when all siblings are selected.
                    if (model.isSelect == 0) {
                        setUnParentsSelect(model);
                    }
                    // Ancestor rows anywhere in the list may have changed, so the whole list is
                    // redrawn.
                    adapter.notifyDataSetChanged();
                }
            }
        });
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.iv_select:
                        // Only department rows register iv_select as a child click in convert, so
                        // employees are toggled by the row click instead.
                        if (myList.get(position).getItemType() == 1) {//公司部门 点击选择
                            EnterpriseDepartmentModel enterpriseDepartmentModel = (EnterpriseDepartmentModel) adapter.getData().get(position);
                            if (enterpriseDepartmentModel.isSelect == 1) {
                                enterpriseDepartmentModel.isSelect = 0;
                            } else {
                                enterpriseDepartmentModel.isSelect = 1;
                            }
                            //所有的子集员工或者公司项都要设成相同的选择状态
                            setSelect(enterpriseDepartmentModel, enterpriseDepartmentModel.isSelect);
                            // A deselected department also clears all its ancestors, while a
                            // selected one leaves them unchanged.
                            if (enterpriseDepartmentModel.isSelect == 0) {
                                setUnParentsSelect(enterpriseDepartmentModel);
                            }
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
    }

    /**
     * 如果取消子集的选择状态，所有的父集都要取消选择
     *
     * @param enterpriseDepartmentModel
     */
    private void setUnParentsSelect(MultiItemEntity enterpriseDepartmentModel) {
        // Clears each department row whose id is on the item's ancestor path. For each deep-1 row
        // it also walks the full subtree, which reaches collapsed ancestors absent from myList.
        // Example: for employee 7 in department 2 under root 1, the path is {1, 2}, so both
        // departments are cleared whether shown or not.
        for (MultiItemEntity model : myList) {
            if (model.getItemType() == 1) {
                EnterpriseDepartmentModel enterpriseDepartmentModel1 = (EnterpriseDepartmentModel) model;
                //如果这个公司/部门是  上级父集 则改变显示记录的状态
                HashSet<Integer> ParentsIds = getItemParentsIds(enterpriseDepartmentModel);
                for (Integer integer : ParentsIds) {
                    if (integer.intValue() == enterpriseDepartmentModel1.id) {
                        enterpriseDepartmentModel1.isSelect = 0;
                    }
                }
                if (enterpriseDepartmentModel1.deep == 1) {
                    setUnSelect(enterpriseDepartmentModel1, ParentsIds);
                }
            }
        }
        // Any deselection also turns off the select-all toggle.
        isSelectAll = false;
        ivSelectAll.setSelected(isSelectAll);
    }

    /**
     * 将当前部门下所有属于上级父集的子部门设为未选中状态
     *
     * @param enterpriseDepartmentModel
     */
    private void setUnSelect(EnterpriseDepartmentModel enterpriseDepartmentModel, HashSet<Integer> parentsIds) {
        // Recurses through child departments only and leaves employees untouched. It clears every
        // department whose id is in parentsIds, visible or not.
        if (enterpriseDepartmentModel.nodes != null && enterpriseDepartmentModel.nodes.size() > 0) {
            for (EnterpriseDepartmentModel enterpriseDepartmentModel1 : enterpriseDepartmentModel.nodes) {
                //如果这个公司/部门是  上级父集 则改变显示记录的状态
                for (Integer integer : parentsIds) {
                    if (integer.intValue() == enterpriseDepartmentModel1.id) {
                        enterpriseDepartmentModel1.isSelect = 0;
                    }
                }
                setUnSelect(enterpriseDepartmentModel1, parentsIds);
            }
        }
    }

    /**
     * 设置所有当前公司/部门下 下面的所有子集为相同的选择状态
     *
     * @param enterpriseDepartmentModel
     * @param isSelect
     */
    private void setSelect(EnterpriseDepartmentModel enterpriseDepartmentModel, int isSelect) {
        // The department itself is not changed here, because callers set it first. Recursion
        // reaches every descendant department, and the employees directly under each one, visible
        // or not.
        if (enterpriseDepartmentModel.nodes != null && enterpriseDepartmentModel.nodes.size() > 0) {
            for (EnterpriseDepartmentModel enterpriseDepartmentModel1 : enterpriseDepartmentModel.nodes) {
                enterpriseDepartmentModel1.isSelect = isSelect;
                setSelect(enterpriseDepartmentModel1, isSelect);
            }
        }
        if (enterpriseDepartmentModel.user_list != null && enterpriseDepartmentModel.user_list.size() > 0) {
            for (EmployeeModel employeeModel : enterpriseDepartmentModel.user_list) {
                employeeModel.isSelect = isSelect;
            }
        }
    }

    private void openChild(EnterpriseDepartmentModel enterpriseDepartmentModel, int position) {
        // Inserts one level only: direct child departments first, then this department's own
        // employees, matching the order setType uses. Example: a row at position 3 with two child
        // departments and one employee puts them at 4, 5 and 6.
        if (enterpriseDepartmentModel.nodes != null && enterpriseDepartmentModel.nodes.size() > 0) {
            myList.addAll(position + 1, enterpriseDepartmentModel.nodes);
            if (enterpriseDepartmentModel.user_list != null && enterpriseDepartmentModel.user_list.size() > 0) {
                myList.addAll(position + 1 + enterpriseDepartmentModel.nodes.size(), enterpriseDepartmentModel.user_list);
            }
        } else if (enterpriseDepartmentModel.user_list != null && enterpriseDepartmentModel.user_list.size() > 0) {
            myList.addAll(position + 1, enterpriseDepartmentModel.user_list);
        }
    }

    private void closeChild(EnterpriseDepartmentModel enterpriseDepartmentModel) {
        // Scans from the start for this department's row and skips it. It then removes each
        // following row until a department or employee whose deep is not greater than its own,
        // which marks the end of the subtree. Example: closing a deep-1 department removes its
        // deep-2 and deeper rows and stops at the next deep-1 department.
        Iterator<MultiItemEntity> iterator = myList.iterator();
        boolean hasSelf = false;
        while (true) {
            if (iterator.hasNext()) {
                MultiItemEntity myItem = iterator.next();
                // Rows are matched by id, and rows before the first match are left alone.
                if (myItem.getItemType() == 1 && ((EnterpriseDepartmentModel) myItem).id == enterpriseDepartmentModel.id) {
                    hasSelf = true;
                }
                if (hasSelf == true) {
                    // Removed department rows are marked closed, so a later expand shows them
                    // collapsed, in step with openChild's one-level insert.
                    if (myItem.getItemType() == 1) {
                        if (((EnterpriseDepartmentModel) myItem).id == enterpriseDepartmentModel.id) {
                            continue;
                        }
                        if (((EnterpriseDepartmentModel) myItem).deep <= enterpriseDepartmentModel.deep) {
                            break;
                        }
                        ((EnterpriseDepartmentModel) myItem).isOpen = 0;
                    }
                    if (myItem.getItemType() == 2) {
                        // setType gives each employee its department's deep plus one. So this
                        // department's employees are removed, and an employee at the same or a
                        // higher level ends the scan.
                        if (((EmployeeModel) myItem).deep <= enterpriseDepartmentModel.deep) {
                            break;
                        }
                    }
                    // Removing through the iterator keeps the loop valid while myList shrinks.
                    iterator.remove();
                }
            } else {
                break;
            }
        }
    }

    private void getData() {
        MemberModel memberModel = new MemberModel();
        // Shows the loading view when the request starts and hides it after either outcome.
        memberModel.department_employee_list(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                // Cached before initListData, because the ancestor lookups there read
                // mOriginalList.
                mOriginalList = (ArrayList<EnterpriseDepartmentModel>) data;
                initListData(mOriginalList);
                hideLoading();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast(resultsModel.getErrorMsg());
                // On failure the list stays empty and shows the empty layout.
                myAdapter.setEmptyView(R.layout.empty_view, rvList);
                hideLoading();
            }
        });
    }


    private void initListData(ArrayList<EnterpriseDepartmentModel> mData) {

        // Preselection is processed before setType, which reads mFirstParentIds to decide which
        // departments start expanded.
        if (mFirstEmployeeModels != null && mFirstEmployeeModels.size() > 0) {
            LogUtils.log("devtag", "mFirstEmployeeModels  size = " + mFirstEmployeeModels.size());
            LogUtils.log("devtag", "mFirstEmployeeModels  = " + Arrays.deepToString(mFirstEmployeeModels.toArray()));

            for (EmployeeModel employeeModel : mFirstEmployeeModels) {
                // An employee found in no tree gets an empty set.
                mFirstEmployeeModelParents.put(employeeModel.user_id, getItemParentsIds(employeeModel));
            }
            LogUtils.log("devtag", "mFirstEmployeeModelParents size = " + mFirstEmployeeModelParents.size());
            LogUtils.log("devtag", "mFirstEmployeeModelParents values = " + Arrays.deepToString(mFirstEmployeeModelParents.values().toArray()));

            // Example: paths {1, 2} and {1, 5} give mFirstParentIds {1, 2, 5}.
            for (Map.Entry<Integer, HashSet> entry : mFirstEmployeeModelParents.entrySet()) {
                mFirstParentIds.addAll(entry.getValue());
            }
            LogUtils.log("devtag", "mFirstParentIds size = " + mFirstParentIds.size());
            LogUtils.log("devtag", "mFirstParentIds size = " + Arrays.deepToString(mFirstParentIds.toArray()));
        }
        // Rebuilds from scratch. setType refills myList in display order, then the adapter is
        // handed the same list object.
        myList.clear();
        setType(mData, true);
        myAdapter.setNewData(myList);
        myAdapter.setEmptyView(R.layout.empty_view, rvList);
    }

    private void setType(ArrayList<EnterpriseDepartmentModel> mData, boolean addFlag) {
        // Walks the tree depth-first. Each department is typed, opened if it lies on a preselected
        // path, and appended when addFlag is set. Its child departments follow and are appended
        // only if it is open, then its employees under the same rule. Top-level departments are
        // always appended.
        for (EnterpriseDepartmentModel datum : mData) {
            datum.item_type = 1;
            datum.isOpen = 0;
            for (Integer integer : mFirstParentIds) {
                if (integer.intValue() == datum.id) {
                    datum.isOpen = 1;
                }
            }
            if (addFlag == true) {
                myList.add(datum);
            }
            if (datum.nodes != null && datum.nodes.size() > 0) {
                setType(datum.nodes, datum.isOpen == 1 ? true : false);
            }
            if (datum.user_list != null && datum.user_list.size() > 0) {
                for (EmployeeModel employeeModel : datum.user_list) {
                    employeeModel.item_type = 2;
                    // Only employees get deep here, while department deep comes from the loaded
                    // data. closeChild and setDeep both depend on this plus-one relation.
                    employeeModel.deep = datum.deep + 1;
                    // Matched by user_id. The row is marked selected even when its department
                    // stays collapsed, so getSelectEmployee still returns it.
                    if (mFirstEmployeeModels != null && mFirstEmployeeModels.size() > 0) {
                        for (EmployeeModel mFirstEmployeeModel : mFirstEmployeeModels) {
                            if (mFirstEmployeeModel.user_id == employeeModel.user_id) {
                                employeeModel.isSelect = 1;
                            }
                        }
                    }

                    if (datum.isOpen == 1) {
                        myList.add(employeeModel);
                    }
                }
            }
        }
    }

    /**
     * Renders both row types from one list through a delegate that maps item type 1 to the
     * department layout and 2 to the employee layout.
     */
    public class MyAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {

        MyAdapter(@Nullable List<MultiItemEntity> data) {
            super(data);
            setMultiTypeDelegate(new MultiTypeDelegate<MultiItemEntity>() {
                @Override
                protected int getItemType(MultiItemEntity entity) {
                    return entity.getItemType();
                }
            });
            getMultiTypeDelegate().registerItemType(1, R.layout.item_department_select)
                    .registerItemType(2, R.layout.item_employee_select);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity entity) {
            switch (helper.getItemViewType()) {
                case 1: {
                    EnterpriseDepartmentModel enterpriseDepartmentModel = (EnterpriseDepartmentModel) entity;
                    // Indentation and the selection icon come from the model's deep and isSelect.
                    setDeep(helper.getView(R.id.iv_space), enterpriseDepartmentModel.deep);
                    helper.getView(R.id.iv_select).setSelected(enterpriseDepartmentModel.isSelect == 1 ? true : false);
                    // This child click reaches onItemChildClick, while a tap elsewhere on the row
                    // toggles expansion.
                    helper.addOnClickListener(R.id.iv_select);
                    helper.setGone(R.id.iv_select, true);
                    ImageView iv_open_tips = helper.getView(R.id.iv_open_tips);
                    TextView tv_title = helper.getView(R.id.tv_title);
                    // The arrow points down when the department is expanded and right when it is
                    // collapsed.
                    iv_open_tips.setImageResource(enterpriseDepartmentModel.isOpen == 1 ? R.mipmap.iv_select_enterprise_down : R.mipmap.iv_select_enterprise_right);
                    tv_title.setText(enterpriseDepartmentModel.name);
                    break;
                }

                case 2: {
                    EmployeeModel employeeModel = (EmployeeModel) entity;
                    setDeep(helper.getView(R.id.iv_space), employeeModel.deep);
                    helper.getView(R.id.iv_select).setSelected(employeeModel.isSelect == 1 ? true : false);
                    helper.setGone(R.id.iv_select, true);
                    TextView tv_title = helper.getView(R.id.tv_title);
                    // The label is the nickname, a sex word chosen by whether sex equals 1, and
                    // the department name, separated by spaces.
                    tv_title.setText(employeeModel.nickname + " " + (employeeModel.sex == 1 ? "男" : "女") + " " + employeeModel.department_name);
                    break;
                }
            }
        }
    }

    /**
     * 设置间隙
     *
     * @param departmentDeep
     */
    private void setDeep(View iv_space, int departmentDeep) {
        // Assumes iv_space sits in a RelativeLayout. The width grows by 18 dp per level, converted
        // to pixels, so deep 2 gives a 36 dp gap.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_space.getLayoutParams();
        layoutParams.width = departmentDeep * DpUtil.dip2px(18.0F);
        iv_space.setLayoutParams(layoutParams);
    }

    /**
     * 获取所有 公司/部门/员工 ParentsIds
     *
     * @param MultiItemEntity 当前公司/部门
     * @return 返回所有父集id
     */
    private HashSet<Integer> getItemParentsIds(MultiItemEntity MultiItemEntity) {
        // Searches each root's tree with a fresh set. A matching root department yields just its
        // own id. If no tree holds the item, the last root's search removes its id again, leaving
        // an empty set. Example: root 1 holding department 2 with employee 7 gives {1, 2} for
        // employee 7 and {1} for department 2.
        HashSet<Integer> ParentsIds = new HashSet<>();
        for (EnterpriseDepartmentModel datum : mOriginalList) {
            ParentsIds = new HashSet<>();
            ParentsIds.add(datum.id);
            if (MultiItemEntity instanceof EnterpriseDepartmentModel && ((EnterpriseDepartmentModel) MultiItemEntity).id == datum.id) {
                LogUtils.log("devtag", "EnterpriseDepartmentModel nickname = " + datum.name);
                return ParentsIds;
            }
            // The first tree containing the item wins, and later roots are not searched.
            if (findModel(datum, MultiItemEntity, ParentsIds)) {
                break;
            }
        }
        LogUtils.log("devtag", "getItemParentsIds ParentsIds size = " + ParentsIds.size());
        LogUtils.log("devtag", "getItemParentsIds ParentsIds size = " + Arrays.deepToString(ParentsIds.toArray()));
        return ParentsIds;
    }

    /**
     * 从上至下递归 查找 员工/公司/部门
     *
     * @param enterpriseDepartmentModel
     * @param MultiItemEntity
     */
    private boolean findModel(EnterpriseDepartmentModel enterpriseDepartmentModel, MultiItemEntity MultiItemEntity, HashSet<Integer> ParentsIds) {
        // Adds this department on entry and removes it when nothing below matches. So on a
        // successful return the set holds only the path to the match.
        ParentsIds.add(enterpriseDepartmentModel.id);
        LogUtils.log("devtag", "findModel  enterpriseDepartmentModel ParentsIds  ================================== " + enterpriseDepartmentModel.name);
        LogUtils.log("devtag", "findModel ParentsIds size = " + ParentsIds.size());
        LogUtils.log("devtag", "findModel ParentsIds size = " + Arrays.deepToString(ParentsIds.toArray()));

        // Employees are matched by user_id and departments by id. The instanceof checks keep an
        // employee id from matching a department id.
        if (enterpriseDepartmentModel.user_list != null && enterpriseDepartmentModel.user_list.size() > 0) {
            for (EmployeeModel employeeModel : enterpriseDepartmentModel.user_list) {
                if (MultiItemEntity instanceof EmployeeModel && ((EmployeeModel) MultiItemEntity).user_id == employeeModel.user_id) {
                    LogUtils.log("devtag", "EmployeeModel nickname = " + employeeModel.nickname);
                    return true;
                }
            }
        }

        if (enterpriseDepartmentModel.nodes != null && enterpriseDepartmentModel.nodes.size() > 0) {
            for (EnterpriseDepartmentModel enterpriseDepartmentModel1 : enterpriseDepartmentModel.nodes) {
                // A matching child department's own id is not added, so a department's path stops
                // at its parent.
                if (MultiItemEntity instanceof EnterpriseDepartmentModel && ((EnterpriseDepartmentModel) MultiItemEntity).id == enterpriseDepartmentModel1.id) {
                    LogUtils.log("devtag", "EnterpriseDepartmentModel nickname = " + enterpriseDepartmentModel1.name);
                    return true;
                } else {
                    if (findModel(enterpriseDepartmentModel1, MultiItemEntity, ParentsIds)) {
                        return true;
                    }
                }
            }
        }
        // Backtracks, since this department is not on the path.
        ParentsIds.remove(enterpriseDepartmentModel.id);
        return false;
    }


    @OnClick({R.id.iv_select_all, R.id.tv_select_all, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_select_all:
            case R.id.tv_select_all://选择所有的一级部门以及部门下的员工
                // Applies to every deep-1 row in myList and its whole subtree, collapsed parts
                // included. The department itself is set here because setSelect changes only
                // descendants.
                isSelectAll = !isSelectAll;
                ivSelectAll.setSelected(isSelectAll);
                for (MultiItemEntity entity : myList) {
                    if (entity.getItemType() == 1) {//公司部门 点击选择
                        EnterpriseDepartmentModel model = (EnterpriseDepartmentModel) entity;
                        if (model.deep == 1) {
                            model.isSelect = isSelectAll ? 1 : 0;
                            setSelect(model, isSelectAll ? 1 : 0);
                        }
                    }
                }
                myAdapter.notifyDataSetChanged();

                break;
            case R.id.tv_sure:
                getSelectData();
                break;
        }
    }

    private void getSelectData() {
        // Collects selected employees from the full subtree of each deep-1 row, plus each visible
        // employee row. The map removes duplicates by user_id, so the returned list follows map
        // order, not display order.
        mSelectEmployeeModelHashMap = new HashMap<>();
        ArrayList<EmployeeModel> employeeModels = new ArrayList<>();
        for (MultiItemEntity entity : myList) {
            if (entity.getItemType() == 1) {//公司部门 点击选择
                EnterpriseDepartmentModel model = (EnterpriseDepartmentModel) entity;
                if (model.deep == 1) {
                    getSelectEmployee(model);
                }
            }

            if (entity.getItemType() == 2) {
                EmployeeModel employeeModel = (EmployeeModel) entity;
                if (employeeModel.isSelect == 1) {
                    mSelectEmployeeModelHashMap.put(employeeModel.user_id, employeeModel);
                }
            }
        }
        for (Map.Entry<Integer, EmployeeModel> entry : mSelectEmployeeModelHashMap.entrySet()) {
            employeeModels.add(entry.getValue());
        }

        // With nothing selected, the picker stays open and shows a prompt.
        if (employeeModels.size() == 0) {
            ToastUtil.showToast("请选择员工");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("EMPLOYEE_SELECT_LIST", employeeModels);
        // Result code 881 carries the list under the same extra key that the second start method
        // reads.
        setResult(881, intent);
        finish();
    }

    private void getSelectEmployee(EnterpriseDepartmentModel model) {

        // Walks child departments first, then this department's employees. A later put for the
        // same user_id replaces the earlier one.
        if (model.nodes != null && model.nodes.size() > 0) {
            for (int i1 = 0; i1 < model.nodes.size(); i1++) {
                getSelectEmployee(model.nodes.get(i1));
            }
        }
        if (model.user_list != null && model.user_list.size() > 0) {
            for (int i2 = 0; i2 < model.user_list.size(); i2++) {
                if (model.user_list.get(i2).isSelect == 1) {
                    LogUtils.log("devtag", "选中员工的名字:" + model.user_list.get(i2).nickname);
                    mSelectEmployeeModelHashMap.put(model.user_list.get(i2).user_id, model.user_list.get(i2));
                }
            }
        }
    }
}
