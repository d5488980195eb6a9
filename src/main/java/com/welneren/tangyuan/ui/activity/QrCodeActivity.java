/*
 * Shows the signed-in user's avatar, nickname and serial number and a QR code built from values
 * stored in SharedPref. All the work happens in initView. It reads the stored values, fills the
 * views, and appends the serial number as an "IMEI" query parameter to the stored download URL.
 * encodeAsBitmap then turns that string into a bitmap for the code image. initData is empty and
 * newP returns null, so this screen has no presenter.
 */
package com.welneren.tangyuan.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.CircleImageView;
import com.welneren.tangyuan.R;
import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

public class QrCodeActivity extends XActivity{
    private  Context context;
    private  SharedPref globalVariablesp;
    private CircleImageView HeadImage_ImageView; // 头像
    private TextView Name_TextView; // 用户昵称
    private TextView ID_TextView; // 用户序列号
    private TextView Tips_TextView; // 提示信息
    private ImageView QRcode_ImageView; // 用户二维码
    @Override
    protected String setToolbarTitle() {
        return getResources().getString(R.string.TDCVC_Title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.qr_code_view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        context = this;
        globalVariablesp = SharedPref.getInstance(context);
        HeadImage_ImageView = (CircleImageView)findViewById(R.id.HeadImage_ImageView);
        // Glide loads the stored avatar address and shows the default head icon when the load
        // fails.
        Glide.with(context).load( globalVariablesp.getString("Avatar",""))
                .error(R.mipmap.head_default_icon).into(HeadImage_ImageView);
        Name_TextView = (TextView)findViewById(R.id.Name_TextView); // 用户昵称
        Name_TextView.setText(globalVariablesp.getString("NickName",""));


        ID_TextView = (TextView)findViewById(R.id.ID_TextView);
        // The serial number is shown with an "ID:" prefix, for example "ID:S" for a stored value
        // S.
        ID_TextView.setText("ID:"+globalVariablesp.getString("SerialNumber","")); // 用户序列号

        String scan = context.getString(R.string.TDCVC_Tips_ScanToAttention);
        String install = context.getString(R.string.TDCVC_Tips_Install);
        // The two tip strings are joined with a slash, so tips A and B display as "A/B".
        String tips = scan+"/"+install;

        Tips_TextView = (TextView)findViewById(R.id.Tips_TextView);
        Tips_TextView.setText(tips);

        QRcode_ImageView = (ImageView)findViewById(R.id.QRcode_ImageView);
        String AppDownloadURL = globalVariablesp.getString("AppDownloadURL","");
        // With a stored URL U and serial number S, the encoded text becomes "U?IMEI=S".
        String userDownloadURL = AppDownloadURL + "?IMEI="+ globalVariablesp.getString("SerialNumber","");
        // encodeAsBitmap returns null on any encoding failure, and the view then shows no code.
        Bitmap  bitmap = encodeAsBitmap(userDownloadURL);
        QRcode_ImageView.setImageBitmap(bitmap);

    }

    @Override
    public Object newP() {     return null;  }


    /**
     * MultiFormatWriter encodes str into a QR BitMatrix, and BarcodeEncoder paints that matrix
     * into a Bitmap. A WriterException prints its trace and leaves bitmap null. An
     * IllegalArgumentException returns null at once, so callers get null on either failure.
     */
    Bitmap encodeAsBitmap(String str) {
        Bitmap bitmap = null;
        BitMatrix result = null;
        try {
            // 512 by 512 is the requested output size in pixels, and ZXing scales the QR modules
            // to fill it.
            result = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, 512, 512); // 生成二维码
            BarcodeEncoder encoder = new BarcodeEncoder();
            bitmap = encoder.createBitmap(result);
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException iae) {
            return null;
        }
        return bitmap;
    }




}
