package com.dallenia.callfunny;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** The answered call: shows the caller's name, given in "Ad". */
public class Ac extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac);

        TextView gelenisim=findViewById(R.id.nametext1);
        gelenisim.setText(getIntent().getStringExtra("Ad"));
    }
}
