/*
 * Shows the signed-in user's avatar, nickname and serial-number ID from shared preferences, then
 * asks the server for a QR code string for the stored device and draws it as an image. initView
 * caches the preferences and progress view that initData later uses, so initView must run first.
 * initData sends the request. When State is 0, encodeAsBitmap turns the returned string into a
 * 512x512 bitmap. Any other State shows the server message, and a network error shows a generic
 * failure in the progress view.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.CircleImageView;
import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.QrCodeRequestModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.view.ProgressView;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import okhttp3.Call;

public class QrCodeActivity extends XActivity {

    private TextView ID_TextView, Name_TextView, Tips_TextView;

    private ImageView QRcode_ImageView;

    private SharedPref globalVariablesp;

    private Context context;

    private ProgressView progressView;

    private CircleImageView HeadImage_ImageView;

    /**
     * A single request object is kept for the activity; initData overwrites its DeviceId and
     * SerialNumber before each request.
     */
    private QrCodeRequestModel qrCodeRequestModel = new QrCodeRequestModel();//设备二维码请求

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected String setToolbarTitle() {
        return getResources().getString(R.string.TDCVC_Title);//设置标题
    }

    @Override
    public int getLayoutId() {
        return R.layout.qr_code_view;
    }

    @Override
    protected void initView() {
        context = this;
        progressView = new ProgressView(this);//设置进度条

        globalVariablesp = SharedPref.getInstance(context);//获取保存值

        HeadImage_ImageView = (CircleImageView) findViewById(R.id.HeadImage_ImageView);//显示头像
        // The avatar URL is read from the "Avatar" key; if Glide cannot load it, the default head
        // icon is shown instead.
        Glide.with(context).load(globalVariablesp.getString("Avatar", "")).error(R.mipmap.head_default_icon).into(HeadImage_ImageView);

        Name_TextView = (TextView) findViewById(R.id.Name_TextView);//显示用户名
        Name_TextView.setText(globalVariablesp.getString("NickName", ""));

        ID_TextView = (TextView) findViewById(R.id.ID_TextView);//显示ID
        ID_TextView.setText("ID:" + globalVariablesp.getString("SerialNumber", ""));

        // Two tip strings are joined with "/" and shown in one line.
        String tipsStr = context.getString(R.string.TDCVC_Tips_ScanToAttention) + "/" + context.getString(R.string.TDCVC_Tips_Install);
        Tips_TextView = (TextView) findViewById(R.id.Tips_TextView);//显示提示语句
        Tips_TextView.setText(tipsStr);

        QRcode_ImageView = (ImageView) findViewById(R.id.QRcode_ImageView);//显示二维码
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        progressView.show();//设置进度条显示
        // -1 is sent as the device id when no "Id" value has been stored.
        qrCodeRequestModel.DeviceId = globalVariablesp.getInt("Id", -1);//获取设备号
        qrCodeRequestModel.SerialNumber = globalVariablesp.getString("SerialNumber", "");//获取序列号
        NetApi.DeviceQrCode(qrCodeRequestModel, new JsonCallback<StateModel>() {
            @Override
            public void onFail(Call call, Exception e, int errorCode) {
                progressView.failed(getString(R.string.App_Tips_NetWorkFailed));
            }

            @Override
            public void onResponse(StateModel response, int id) {
                // This endpoint signals success with State 0, whereas the questionnaire screens
                // check for 200.
                if (response.State == 0) {
                    progressView.hide();
                    QRcode_ImageView.setImageBitmap(encodeAsBitmap(response.QrCodeStr));//显示二维码图像
                } else {
                    progressView.failed(response.Message);
                }
            }
        });
    }

    /**
     * Encodes str with ZXing's MultiFormatWriter into a 512x512 QR BitMatrix, then BarcodeEncoder
     * renders the matrix as a Bitmap. A WriterException prints a stack trace and leaves bitmap
     * null. An IllegalArgumentException from the writer returns null at once. Either way the
     * caller gets null instead of an exception.
     */
    Bitmap encodeAsBitmap(String str) {
        Bitmap bitmap = null;
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        BitMatrix bitMatrix;

        try {
            bitMatrix = multiFormatWriter.encode(str, BarcodeFormat.QR_CODE, 512, 512);
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            bitmap = barcodeEncoder.createBitmap(bitMatrix);
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            return null;
        }

        return bitmap;
    }
}
