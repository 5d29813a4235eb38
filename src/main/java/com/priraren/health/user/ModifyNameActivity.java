/*
 * Edits a nickname and returns it to the caller. The incoming "name" extra pre-fills the field. On
 * commit the text is checked, and only if it passes does the activity finish with
 * RESULT_FIRST_USER and the new value in a "name" extra.
 */
package com.priraren.health.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import app.utils.AppUtils;

import com.priraren.health.R;
import com.priraren.health.base.BaseActivity;

public class ModifyNameActivity extends BaseActivity {
    public EditText nameEdit;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_name);
        findViewById(R.id.back).setOnClickListener(v ->
            onBackPressed()
        );

        // Cancelled is the default result, so leaving through the back button or system back hands
        // the caller RESULT_CANCELED.
        setResult(RESULT_CANCELED);

        findViewById(R.id.commit).setOnClickListener(v -> {
            String name = nameEdit.getText().toString();

            boolean valid = false;

            // Checks run in order, and the first failure shows its toast: empty text, then a
            // length outside 2 to 10, then any character other than ASCII digits, ASCII letters or
            // CJK ideographs U+4E00 to U+9FA5. For example "a" fails on length and "ab_c" fails on
            // the underscore, while "ab12" passes.
            if (TextUtils.isEmpty(name)) {
                AppUtils.showToast("名字不能为空", Toast.LENGTH_SHORT);
            } else {
                int length = name.length();
                if (length < 2 || length > 10) {
                    AppUtils.showToast("名字长度必须是2-10个字符", Toast.LENGTH_SHORT);
                } else {
                    if (!name.matches("^[0-9a-zA-Z\u4e00-\u9fa5]+$")) {
                        AppUtils.showToast("名字只能由中文、字母或者数字组成", Toast.LENGTH_SHORT);
                    } else {
                        valid = true;
                    }
                }
            }
            if (!valid) {
                return;
            }

            Intent intent = new Intent();
            intent.putExtra("name", name);
            setResult(RESULT_FIRST_USER, intent);
            finish();
        });

        // nameEdit is assigned after the commit listener is set; the listener reads it only when
        // clicked, by which point it is set.
        nameEdit = findViewById(R.id.edit);
        String name = getIntent().getStringExtra("name");
        if (!TextUtils.isEmpty(name)) {
            nameEdit.setText(name);
        }
        nameEdit.requestFocus();
    }
}
