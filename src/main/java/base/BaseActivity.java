package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's activities' base.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
