/*
 * Row holder for a comment list. The constructor inflates item_rv_comment and binds the annotated
 * fields. setData then fills in the name, the comment text, the local time, a score label, a star
 * count for the title and the avatar, all from one CommentDto. A null item changes nothing, so the
 * row keeps what it last showed.
 */
package com.galvelor.publicexpress.ui.viewHolder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.galvelor.publicexpress.R;
import com.galvelor.publicexpress.bean.comment.CommentDto;
import com.galvelor.publicexpress.bean.title.PointTitle;
import com.galvelor.publicexpress.ui.widget.StarView;
import com.galvelor.publicexpress.util.BaseUtils;
import com.galvelor.publicexpress.util.ImageLoaderUtil;
import com.galvelor.publicexpress.util.Tools;
import com.galvelor.publicexpress.util.point.PointUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentViewHolder extends BaseViewHolder<CommentDto> {

    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_comment)
    TextView tv_comment;
    @Bind(R.id.tv_comment_date)
    TextView tv_comment_date;
    @Bind(R.id.comment_face)
    CircleImageView face_img;
    @Bind(R.id.tv_score)
    TextView mTvScore;
    @Bind(R.id.tv_p_title)
    StarView mTvPTitle;
    public CommentViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_rv_comment);
        ButterKnife.bind(this, itemView);
    }


    @Override
    public void setData(CommentDto commentDto) {
        if (commentDto!=null){
            super.setData(commentDto);
            tv_name.setText(commentDto.getName());
            tv_comment.setText(commentDto.getInfo());
            // The raw time is passed through Tools.setLocalTime, and only its result is shown.
            String nvTime= Tools.setLocalTime(commentDto.getTime());
            tv_comment_date.setText(nvTime);
            // The score arrives as a string and must parse as a double before scoreToText maps it
            // to a label; for example "4.5" becomes 4.5. Null or non-numeric text makes
            // parseDouble throw here, before the title and avatar are set.
            mTvScore.setText(
                    BaseUtils.scoreToText(
                            Double.parseDouble(commentDto.getScore())
                    )
            );
            //对称号图片进行设置
            PointTitle targetTitle = PointUtil.titlePointMap.get(commentDto.getPtitle());
            // An unknown title key gives null from the map, and the row then shows one star, as a
            // new row does.
            if (targetTitle != null) {
                // The star count is the rank of the PointTitle stored under the comment's ptitle
                // key in PointUtil.titlePointMap.
                mTvPTitle.setStar(targetTitle.getRank());
            } else {
                mTvPTitle.setStar(1);
            }
            // Avatar loading is left to ImageLoaderUtil, which gets the image view and the head
            // picture value.
            ImageLoaderUtil.displayImage(face_img,commentDto.getHeadPic());
        }
    }
}
