/*
 * Fills one token row of the list with the number, the tag, a type letter and the token text, and
 * wires the copy, delete and edit actions. Type "3" tokens are marked G and show their seed padded
 * to six digits. Other tokens are marked C and show their seed, unless the decrypted expiry field
 * holds the "jshs" marker followed by a yyyyMMdd date that is not after today; then the expiry
 * message is shown.
 */
package com.cyratia.dc.activity.mainmenu.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyratia.dc.R;
import com.cyratia.dc.activity.adapter.ViewHolderBase;
import com.cyratia.dc.bean.numtoken.BN_NumToken;
import com.cyratia.dc.crypto.TokenCipher;
import com.obrirex.util.drawable.DrawableFactory;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VH_MyToken_List extends ViewHolderBase<BN_NumToken> {
  @BindView(R.id.tv_token)
  TextView tv_token;

  @BindView(R.id.tv_type)
  TextView tv_type;

  @BindView(R.id.tv_service_no)
  TextView tv_service_no;

  @BindView(R.id.tv_current)
  TextView tv_current;

  @BindView(R.id.iv_delete)
  ImageView iv_delete;

  @BindView(R.id.iv_edit)
  ImageView iv_edit;

  @BindView(R.id.iv_copy)
  ImageView iv_copy;

  @BindView(R.id.tv_tag_name)
  TextView tv_tag_name;


  Context context;

  public VH_MyToken_List(Context context) {
    this.context = context;
  }

  @Override
  public void bindData(int position, BN_NumToken token){
    tv_service_no.setText("NO:"+token.getTokenNo());
    GradientDrawable drawable = DrawableFactory.createDrawable(context, DrawableFactory.DrawableShape.RECTANGLE,
            context.getResources().getColor(R.color.color_07), context.getResources().getColor(R.color.color_06),
            1,
            2);
    tv_current.setBackgroundDrawable(drawable);
    // Both branches hide tv_current. The default-shown flag only changes tv_token's background: a
    // DrawableFactory rectangle for the default token, and a plain color_05 fill otherwise.
    if (token.isDefaultShow()) {
      tv_current.setVisibility(View.GONE);
      GradientDrawable drawable2 = DrawableFactory.createDrawable(context, DrawableFactory.DrawableShape.RECTANGLE,
              context.getResources().getColor(R.color.color_05), context.getResources().getColor(R.color.color_06),
              1,
              5);
      tv_token.setBackgroundDrawable(drawable2);
    } else {
      tv_current.setVisibility(View.GONE);
      tv_token.setBackgroundColor(context.getResources().getColor(R.color.color_05));
    }
    tv_tag_name.setText(token.getTag());

    if ("3".equals(token.getType())) {
      String seed = token.getSeed();
      // Left-pads short seeds with zeros to six characters; for example, "42" gets 4 zeros and
      // becomes "000042". Seeds of six or more characters are left unchanged.
      if (seed.length() < 6) {
        String countStr = "";
        for (int index = 0; index < 6 - seed.length(); index++) {
          countStr = countStr + "0";
        }

        seed = countStr + seed;
      }

      tv_token.setText(seed);

      tv_token.setTextColor(context.getResources().getColor(R.color.color_06));

      tv_type.setText("G");
    } else {

      tv_type.setText("C");
      //解密
      String decryptedExpiry = TokenCipher.decrypt(
              "AES_KEY_PLACEHOLDER",
              "AES_IV_PLACEHOLDER",
              token.getTokenExpired());
      // The expiry check applies only when the raw expiry field is non-empty and its decrypted
      // text contains "jshs" in any letter case; otherwise the seed is shown.
      if (!TextUtils.isEmpty(token.getTokenExpired()) && decryptedExpiry.toLowerCase().trim().contains("JSHS".toLowerCase().trim())) {
        //获取当前时间
        SimpleDateFormat simply = new SimpleDateFormat("yyyyMMdd");
        Date curDate = new Date(System.currentTimeMillis());
        String currentDate = simply.format(curDate);

        // Removes every "jshs" from the lowercased, trimmed text. What remains is read as the
        // yyyyMMdd expiry, and an empty remainder means there is no expiry, so the seed is shown.
        String expiryDate = decryptedExpiry.toLowerCase().trim().replace("JSHS".toLowerCase(), "");

        if(TextUtils.isEmpty(expiryDate)){
          tv_token.setText(token.getSeed());
          tv_token.setTextColor(context.getResources().getColor(R.color.color_06));

        }else{

          boolean isExcept = false;
          SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
          try {
            // This parse only tests the format; its Date is discarded and isDateAfter parses the
            // string again. If parsing fails, the seed is shown.
            formatter.parse(expiryDate);
          } catch (Exception e) {
            e.printStackTrace();
            isExcept = true;

            tv_token.setText(token.getSeed());
            tv_token.setTextColor(context.getResources().getColor(R.color.color_06));
          }

          if(!isExcept){//没有异常
            // An expiry equal to today counts as expired: the seed is shown only if the expiry is
            // at least one day after the current date.
            boolean isTimeEnable = isDateAfter(currentDate, expiryDate);//true:有效期内,false:过期
            if(isTimeEnable){//有效期内
              tv_token.setText(token.getSeed());
              tv_token.setTextColor(context.getResources().getColor(R.color.color_06));
            }else{//过期了
              tv_token.setText(context.getResources().getString(R.string.token_expird));
              tv_token.setTextColor(context.getResources().getColor(R.color.color_06));
            }
          }


        }
      } else {
        tv_token.setText(token.getSeed());
        tv_token.setTextColor(context.getResources().getColor(R.color.color_06));
      }
    }


    // New listeners are set on every bind, so a reused holder's delete and edit buttons carry the
    // token bound last, not one from an earlier position.
    iv_copy.setOnClickListener(new CopyTokenClickListener(this));

    iv_delete.setOnClickListener(new DeleteTokenClickListener(this, token));

    iv_edit.setOnClickListener(new EditTokenClickListener(this, token));

  }

  /**
   * 判断结束日期是否晚于开始日期，格式必须为："yyyyMMdd"
   */

  public boolean isDateAfter(String startTime, String endTime) {
    // Returns true only when endTime parses to a strictly later time than startTime. Equal dates
    // give a difference of 0 and return false, and a parse failure is printed and also returns
    // false.
    try {
      SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
      Date startDate = df.parse(startTime);
      Date endDate = df.parse(endTime);

      if(endDate.getTime()-startDate.getTime()>0){//有效期内
        return true;
      }

      return false;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

}
