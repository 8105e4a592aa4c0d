/*
 * Stand-in for EasyRecyclerView's RecyclerArrayAdapter (com.jude.easyrecyclerview, not served by
 * any registry): a list-backed RecyclerView adapter with header views, item click listeners and a
 * load-more footer that switches between "more", "no more" and "error" views.
 */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter over a list of T. Subclasses create their rows in {@link #OnCreateViewHolder}; the
 * default {@link #OnBindViewHolder} hands each row its item through
 * {@link BaseViewHolder#setData}. Positions given to subclasses and listeners count data items
 * only, headers excluded.
 * <p>
 * Load more: once {@link #setMore} is set, a footer follows the items (while there is at least
 * one). Whenever the footer is bound in the "more" state, {@link OnLoadMoreListener#onLoadMore()}
 * runs once; the next call waits until data is added or the state changes.
 * {@link #stopMore()} shows the no-more view, {@link #pauseMore()} the error view, and
 * {@link #resumeMore()} or {@link #clear()} go back to loading.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /** A view placed above the items, created and bound by the caller. */
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemClick(int position);
    }

    private static final int TYPE_FOOTER = -2000;
    private static final int TYPE_HEADER_BASE = -1000;

    private static final int STATUS_MORE = 0;
    private static final int STATUS_NO_MORE = 1;
    private static final int STATUS_ERROR = 2;

    protected List<T> mObjects = new ArrayList<>();
    private final Context mContext;
    private final List<ItemView> headers = new ArrayList<>();

    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;

    private OnLoadMoreListener mLoadMoreListener;
    private FrameLayout footerContainer;
    private View moreView;
    private View noMoreView;
    private View errorView;
    private int status = STATUS_MORE;
    /** True from an onLoadMore call until data arrives or the footer state changes. */
    private boolean loadingMore;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RecyclerArrayAdapter(Context context) {
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /* ---------------- rows ---------------- */

    /**
     * Creates the holder of a data row.
     */
    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * Binds a data row; {@code position} counts data items only.
     */
    @SuppressWarnings("unchecked")
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    /**
     * View type of a data row; 0 unless a subclass says otherwise.
     */
    public int getViewType(int position) {
        return 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            FrameLayout footer = getFooterContainer();
            ViewParent oldParent = footer.getParent();
            if (oldParent instanceof ViewGroup) {
                ((ViewGroup) oldParent).removeView(footer);
            }
            return new BaseViewHolder(footer);
        }
        int headerIndex = viewType - TYPE_HEADER_BASE;
        if (headerIndex >= 0 && headerIndex < headers.size()) {
            return new BaseViewHolder(headers.get(headerIndex).onCreateView(parent));
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition() - headers.size();
                if (mItemClickListener != null && position >= 0 && position < mObjects.size()) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition() - headers.size();
                return mItemLongClickListener != null && position >= 0 && position < mObjects.size()
                        && mItemLongClickListener.onItemClick(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int headerCount = headers.size();
        if (position < headerCount) {
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        int dataPosition = position - headerCount;
        if (dataPosition >= mObjects.size()) {
            onFooterBound();
            return;
        }
        OnBindViewHolder(holder, dataPosition);
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = headers.size();
        if (position < headerCount) {
            return TYPE_HEADER_BASE + position;
        }
        int dataPosition = position - headerCount;
        if (dataPosition >= mObjects.size()) {
            return TYPE_FOOTER;
        }
        return getViewType(dataPosition);
    }

    @Override
    public int getItemCount() {
        return headers.size() + mObjects.size() + (hasFooter() ? 1 : 0);
    }

    /* ---------------- data ---------------- */

    /** Number of data items, headers and footer excluded. */
    public int getCount() {
        return mObjects.size();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getPosition(T item) {
        return mObjects.indexOf(item);
    }

    /** A copy of the items. */
    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public void add(T object) {
        mObjects.add(object);
        onDataAdded();
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            mObjects.addAll(collection);
        }
        onDataAdded();
    }

    public void insert(T object, int index) {
        mObjects.add(index, object);
        onDataAdded();
    }

    public void remove(T object) {
        if (mObjects.remove(object)) {
            notifyDataSetChanged();
        }
    }

    public void remove(int position) {
        mObjects.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Removes every item and puts the footer back into the loading state, so a refreshed list
     * can load further pages again.
     */
    public void clear() {
        mObjects.clear();
        status = STATUS_MORE;
        loadingMore = false;
        notifyDataSetChanged();
    }

    private void onDataAdded() {
        loadingMore = false;
        notifyDataSetChanged();
    }

    /* ---------------- headers and listeners ---------------- */

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }

    /* ---------------- load more ---------------- */

    /**
     * Shows layout {@code res} as the footer while more data can be loaded, and calls
     * {@code listener} whenever that footer comes into view.
     */
    public void setMore(int res, OnLoadMoreListener listener) {
        setMore(inflateFooter(res), listener);
    }

    public void setMore(View view, OnLoadMoreListener listener) {
        moreView = replaceFooterView(moreView, view);
        mLoadMoreListener = listener;
        updateFooter();
    }

    /** Layout shown as the footer after {@link #stopMore()}. */
    public void setNoMore(int res) {
        setNoMore(inflateFooter(res));
    }

    public void setNoMore(View view) {
        noMoreView = replaceFooterView(noMoreView, view);
        updateFooter();
    }

    /**
     * Layout shown as the footer after {@link #pauseMore()}. Returns the inflated view, so the
     * caller can put a retry click listener on it.
     */
    public View setError(int res) {
        return setError(inflateFooter(res));
    }

    public View setError(View view) {
        errorView = replaceFooterView(errorView, view);
        updateFooter();
        return view;
    }

    /** No more data: the footer shows the no-more view and loading stops. */
    public void stopMore() {
        status = STATUS_NO_MORE;
        loadingMore = false;
        updateFooter();
    }

    /** Loading failed: the footer shows the error view until {@link #resumeMore()}. */
    public void pauseMore() {
        status = STATUS_ERROR;
        loadingMore = false;
        updateFooter();
    }

    /** Back to loading: the footer shows the more view and asks for the next page. */
    public void resumeMore() {
        status = STATUS_MORE;
        loadingMore = false;
        updateFooter();
    }

    private boolean hasFooter() {
        return !mObjects.isEmpty() && currentFooterView() != null;
    }

    private View currentFooterView() {
        switch (status) {
            case STATUS_NO_MORE:
                return noMoreView;
            case STATUS_ERROR:
                return errorView;
            default:
                return moreView;
        }
    }

    private void updateFooter() {
        View current = currentFooterView();
        View[] all = {moreView, noMoreView, errorView};
        for (View v : all) {
            if (v != null) {
                v.setVisibility(v == current ? View.VISIBLE : View.GONE);
            }
        }
        // Without items there is no footer row, so the list itself does not change.
        if (!mObjects.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    private void onFooterBound() {
        if (status == STATUS_MORE && mLoadMoreListener != null && !loadingMore) {
            loadingMore = true;
            // Posted: the listener may change the data, which RecyclerView forbids during a bind.
            final OnLoadMoreListener listener = mLoadMoreListener;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoadMore();
                }
            });
        }
    }

    private FrameLayout getFooterContainer() {
        if (footerContainer == null) {
            footerContainer = new FrameLayout(mContext);
            footerContainer.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return footerContainer;
    }

    private View inflateFooter(int res) {
        return LayoutInflater.from(mContext).inflate(res, getFooterContainer(), false);
    }

    private View replaceFooterView(View old, View view) {
        FrameLayout container = getFooterContainer();
        if (old != null) {
            container.removeView(old);
        }
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            container.addView(view);
        }
        return view;
    }
}
