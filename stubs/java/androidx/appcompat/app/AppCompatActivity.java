// Replacement for androidx.appcompat.app.AppCompatActivity (no registry serves it here): a FragmentActivity; the platform action bar serves as the support one.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    public AppCompatActivity() {
    }
}
