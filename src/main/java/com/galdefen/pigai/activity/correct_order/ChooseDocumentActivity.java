/*
 * Lists the PDF files found directly in the public Downloads folder and in the external storage
 * root, and returns the tapped file's absolute path to the caller. initData fills documentList and
 * hands that same list to the adapter, so a row position indexes the list directly in the click
 * handler.
 */
package com.galdefen.pigai.activity.correct_order;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//选择PDF文档，返回其路径（chooseDocument）
public class ChooseDocumentActivity extends PiGaiBaseActivity {
    @BindView(R.id.lvChooseDocument)
    ListView lvChooseDocument;

    private List<String> documentList = new ArrayList<>();

    @Override
    protected int getContentViewById() {
        return R.layout.activity_choose_document;
    }

    @Override
    protected void initGui() {
    }

    @Override
    protected void initData() {
        File[] dirs = {Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                Environment.getExternalStorageDirectory()};
        for (File dir : dirs) {
            // listFiles gives null when the folder is missing or cannot be read, and that folder
            // is then skipped. Subfolders are not searched.
            File[] files = dir.listFiles();
            if (files == null)
                continue;
            for (File file : files) {
                // The extension check is case-insensitive, so a name ending in .PDF is listed too.
                if (file.isFile() && file.getName().toLowerCase().endsWith(".pdf"))
                    documentList.add(file.getAbsolutePath());
            }
        }
        lvChooseDocument.setAdapter(new ArrayAdapter<>(rActivity, android.R.layout.simple_list_item_1, documentList));
    }

    @Override
    protected void initEvent() {
        lvChooseDocument.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The path goes back under the key chooseDocument together with RESULT_OK, for the
                // calling activity's result handler.
                intent.putExtra("chooseDocument", documentList.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
