/*
 * Shows the anchor home layout when the activity is created and does nothing else.
 */
package cn.ixlevex.tea.activity.anchor;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.ixlevex.tea.R;

public class AnchorHomeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_home);
    }
}
