// Stand-in for a dialog with four input fields and a result dialog (owner unknown).
package unnamed;

import android.widget.EditText;

public abstract class InputDialog {
    public EditText firstField;
    public EditText secondField;
    public EditText thirdField;
    public EditText numberField;
    public ResultDialog resultDialog;

    public static String normalizeInput(InputDialog dialog, String text) {
        return text;
    }

    public abstract static class ResultDialog {
        public abstract void setData(int mode, String first, String second, String third, int number);

        public abstract void show();
    }
}
