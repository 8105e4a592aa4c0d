/*
 * Lets the user enter an order comment and pick preset labels, and stores both in the
 * OrderFormBean held by the base form fragment or restores them from it. onCreate loads the label
 * strings, and onCreateView creates one TagView per label and limits and filters the input. After
 * a short delay it copies the saved bean back into the views. Saving checks the text against a
 * keyword list and then switches to form 1 through the listener. Leaving without saving asks for
 * confirmation when the text or labels differ from the bean, and parseStr joins comment and labels
 * into one display string.
 */
package com.galvelor.publicexpress.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindInt;
import butterknife.BindString;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.order.OrderFormBean;
import com.galvelor.publicexpress.callback.order.CreateOrderFormListener;
import com.galvelor.publicexpress.common.Constants;
import com.galvelor.publicexpress.ui.inputfilter.EmojiFilter;
import com.galvelor.publicexpress.ui.textwatcher.BaseTextWatcher;
import com.galvelor.publicexpress.ui.widget.FlowLayout;
import com.galvelor.publicexpress.ui.widget.TagView;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.ValidateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CreateOrderCommentFragment2 extends BaseFormFragment<OrderFormBean> {

  public final static String FRAGMENT_TAG = "CreateOrderCommentFragment";
  public static final int FORM_INDEX = 2;
  @Bind(R.id.order_info)
  EditText mEtComment;
  @Bind(R.id.flowlayout)
  FlowLayout flowLayout;
  @Bind(R.id.tv_words)
  TextView mTvWords;
  @BindInt(R.integer.create_order_comment_max)
  int MAX_LENGTH;
  @BindString(R.string.common_tip_input_words)
  String textCountTmp;
  private List<String> tags = new ArrayList<>();
  private CreateOrderFormListener listener;
  /**
   * Labels parsed from the saved bean; null until showForm runs, and showTag treats null as
   * nothing to mark.
   */
  private List<String> selectTags;
  private Handler handler = new Handler();

  public CreateOrderCommentFragment2() {
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The cast throws ClassCastException if the base class listener is not a
    // CreateOrderFormListener.
    this.listener = (CreateOrderFormListener) super.listener;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    // The list must be filled before onCreateView, because initTags walks it to create the label
    // views.
    tags.addAll(Arrays.asList(
        getActivity().getResources().getStringArray(R.array.create_order_label_arr)));
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_create_order_comment, container, false);
    ButterKnife.bind(this, view);
    // 设置最大输入字数
    mEtComment.setFilters(new InputFilter[] { new InputFilter.LengthFilter(MAX_LENGTH) });
    bindTextWatcher();

    // 过滤包含表情的输入。
    ValidateUtil.addTextFilter(mEtComment, new EmojiFilter());

    initTags();
    // 延迟显示已保存的表单内容
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        showForm(formBean);
      }
    }, 100);
    return view;
  }

  private void bindTextWatcher() {
    mEtComment.addTextChangedListener(new BaseTextWatcher() {
      @Override public void onTextChanged(CharSequence textCount, int start, int before, int count) {
        // Recomputes the tip on every edit; for example, with MAX_LENGTH 200 and 15 characters
        // typed, the value placed in the tip is 185.
        mTvWords.setText(getWordTip(textCount));
      }
    });
  }

  private String getSelectedTagStr() {
    // The selected text may end with a comma, which is trimmed so "a,b," becomes "a,b"; showForm
    // later splits on the same comma.
    String tagStr = flowLayout.getSelectViewText();
    if(!TextUtils.isEmpty(tagStr) && tagStr.endsWith(","))
      tagStr = tagStr.substring(0, tagStr.length()-1); //去掉结尾的,号
    System.out.println("tagStr = " + tagStr);
    return tagStr;
  }

  private String getWordTip(CharSequence currentString) {
    if (currentString == null) {
      currentString = "";
    }
    // The remaining count is MAX_LENGTH minus the text length; null text counts as zero
    // characters, so an empty field shows MAX_LENGTH.
    return BaseUtils.replaceContent(textCountTmp, String.valueOf(MAX_LENGTH - currentString.length()));
  }

  //隐藏已有的第一个菜单项，再加载保存菜单
  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // The menu may already be empty, hence the size check; the save item is inflated afterwards,
    // so it is never the item hidden here.
    if (menu.size() > 0) {
      MenuItem menuItem = menu.getItem(0);
      menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
      menuItem.setVisible(false);
    }
    inflater.inflate(R.menu.menu_common_save, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    boolean value = false;

    switch (item.getItemId()) {
      case R.id.action_save:
        String info = mEtComment.getText().toString();
        // Empty text skips the keyword check and goes straight on.
        if (!TextUtils.isEmpty(info)) {
          // A non-empty result counts as a match; the toast appends the matched text, and
          // returning false keeps the user on this form.
          String descMatch = Constants.matchKeyword(info);
          if (!TextUtils.isEmpty(descMatch)) {
            BaseUtils.Toast(BaseUtils.getString(R.string.create_order_2_info_can_not_contain)+descMatch);
            return false;
          }
        }
        listener.changeFragment(1);
        value = true;
        break;
      default:
        value = super.onOptionsItemSelected(item);
        break;
    }
    return value;
  }

  public void showExitConfirm() {
    String inputContent = mEtComment.getText().toString();
    String tagStr = getSelectedTagStr();
    // Asks only when a non-empty field or label string differs from the bean, so clearing both to
    // empty exits without asking even if the bean held values.
    if ((!TextUtils.isEmpty(inputContent) && !inputContent.equals(formBean.getInfo())) || (
            !TextUtils.isEmpty(tagStr) && !tagStr.equals(formBean.getLabels()) )) {
      new MaterialDialog.Builder(getActivity()).theme(Theme.LIGHT).title(R.string.common_tip_title)
          .content(R.string.common_tip_confirm_exit)
          .positiveText(R.string.common_ok).negativeText(R.string.common_cancel)
          .callback(new MaterialDialog.ButtonCallback() {
            @Override public void onPositive(MaterialDialog dialog) {
              listener.changeFragment(1, false);
            }
          }).show();
    } else {
      listener.changeFragment(1, false);
    }
  }

  /**
   * For example, "note" with "a,b" gives "note(a,b)"; a comment alone gives the comment, labels
   * alone are returned unchanged, and neither gives the common_none string.
   */
  public static String parseStr(String info, String labels) {
    boolean infoHasVal = !TextUtils.isEmpty(info);
    boolean labelVarHasVal = !TextUtils.isEmpty(labels);

    if (infoHasVal && labelVarHasVal) {
      // infoVal + (labelVal)
      labels = info + "(" + labels + ")";
    } else if (infoHasVal && !labelVarHasVal) {
      // infoVal
      labels = info;
    } else if (!infoHasVal && labelVarHasVal) {
      // labelVal
    } else {
      labels = BaseUtils.getString(R.string.common_none);
    }
    return labels;
  }

  @Override public void saveForm(OrderFormBean formBean) {
    formBean.setInfo(mEtComment.getText().toString());
    // Labels are saved as comma-joined text without the trailing comma.
    formBean.setLabels(getSelectedTagStr());
  }

  @Override public void showForm(OrderFormBean formBean) {
    String infoStr = formBean.getInfo();
    String tagStr = formBean.getLabels();
    if (TextUtils.isEmpty(infoStr)) {
      mEtComment.setText("");
    } else {
      mEtComment.setText(infoStr);
    }
    if (TextUtils.isEmpty(tagStr)) {
      selectTags = new ArrayList<>();
    } else {
      // Arrays.asList gives a fixed-size list; showTag only reads it through contains.
      selectTags = Arrays.asList(tagStr.split(","));
    }
    // The tip uses the saved info rather than the field text; getWordTip counts null info as zero
    // length.
    mTvWords.setText(getWordTip(infoStr));

    showTag();
  }

  private void showTag() {
    if (selectTags != null) {
      List<List<TagView>> tagViewList = flowLayout.getTagViewList();
      for (List<TagView> list : tagViewList) {
        for (TagView tag : list) {
          // Matching is by exact tag text, so a saved label that is not in the current label array
          // marks nothing.
          if (selectTags.contains(tag.getText().toString())) {
            tag.setChecked();
          } else {
            tag.setUnChecked();
          }
        }
      }
    }
  }

  private void initTags() {
    // -2 is WRAP_CONTENT for width and height; the same params instance, with 8 px margins, is
    // passed for every tag.
    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(-2, -2);
    lp.leftMargin = 8;
    lp.rightMargin = 8;
    lp.topMargin = 8;
    lp.bottomMargin = 8;

    for (String tag : tags) {
      addNewTag(lp, tag);
    }
  }

  private TagView addNewTag(ViewGroup.MarginLayoutParams lp, String tag) {
    TagView tagView = new TagView(getActivity());
    tagView.setText(tag);
    flowLayout.addView(tagView, lp);
    return tagView;
  }
}
