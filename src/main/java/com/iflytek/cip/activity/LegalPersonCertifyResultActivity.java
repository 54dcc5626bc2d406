/*
 * Shows the outcome of a legal-person certification submission, choosing the image, status, note
 * and button texts from the "legal_certify_result" extra. Only the exact string "success" gives
 * the success state; any other value, including a missing extra, gives the failure state. Both the
 * back row and the back text finish the screen, and in the success state they first set result -1
 * (RESULT_OK) so the caller can close as well.
 */
package com.iflytek.cip.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.android.framework.annotation.ViewInject;
import com.iflytek.cip.R;
import com.iflytek.cip.base.MyBaseActivity;

/**
* 法人认证申请结果页
*/
public class LegalPersonCertifyResultActivity extends MyBaseActivity {

    @ViewInject(id = R.id.legal_bg)
    private ImageView imageView;
    @ViewInject(id = R.id.ll_back, listenerName = "onClick", methodName = "onClick")
    private LinearLayout btnBack;
    @ViewInject(id = R.id.legal_back, listenerName = "onClick", methodName = "onClick")
    private TextView backText;
    @ViewInject(id = R.id.legal_status)
    private TextView statuText;
    @ViewInject(id = R.id.legal_note)
    private TextView noteText;
    
    /**
     * Raw value of the "legal_certify_result" extra; may be null when the extra is absent.
     */
    private String result;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal_person_certify_result);
        result = getIntent().getStringExtra("legal_certify_result");
        // The literal is compared on the left, so a null result falls into the failure branch
        // instead of throwing.
        if("success".equals(result)){
            imageView.setBackgroundResource(R.drawable.legal_certify_success);
            statuText.setText("提交认证申请成功");
            noteText.setText("管理员将会尽快完成审核");
            backText.setText("完成");
        }else{
            imageView.setBackgroundResource(R.drawable.legal_certify_failed);
            statuText.setText("提交认证申请失败");
            noteText.setText("请重新上传");
            backText.setText("返回");
        }
    }
    
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
        case R.id.ll_back:
            // The success state is detected from the button label set in onCreate, so changing
            // that wording in onCreate must be mirrored here and in the legal_back case.
            if (backText.getText().toString().equals("完成")) {
                setResult(-1);
                finish();
            } else {
                finish();
            }
            break;
        case R.id.legal_back:
            if (backText.getText().toString().equals("完成")) {
                setResult(-1);
                finish();
            } else {
                finish();
            }
            break;
        default:
            break;
        }
    }
    
}
