/*
 * Reads the owner dialog's three text fields and its number field, passes each through
 * InputDialog.normalizeInput, parses the last one as an int, then hands the values to the owner's
 * result dialog with the constant 2 and shows it.
 */
package unnamed;

import android.view.View;

public class InputDialogClickListener implements View.OnClickListener {
    public final InputDialog owner;

    @Override
    public void onClick(View view) {
        try {
            String first = InputDialog.normalizeInput(owner, this.owner.firstField.getText().toString());
            String second = InputDialog.normalizeInput(owner, owner.secondField.getText().toString());
            String third = InputDialog.normalizeInput(owner, owner.thirdField.getText().toString());
            // Non-numeric text throws NumberFormatException.
            int number = Integer.parseInt(InputDialog.normalizeInput(owner, owner.numberField.getText().toString()));
            owner.resultDialog.setData(2, first, second, third, number);
            owner.resultDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public InputDialogClickListener(InputDialog owner) {
        this.owner = owner;
    }
}
