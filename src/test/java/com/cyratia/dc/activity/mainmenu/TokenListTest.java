/*
 * Robolectric tests of the token list on the main screen: the codes it shows and their refresh,
 * copying, renaming, deleting and choosing the default. Tokens are stored before startApp, then
 * rows of lv_mytoken are read and clicked by position, so row order follows store order. Expected
 * codes are computed with totp from each token's raw key and the current Unix second. Each change
 * is checked both in AppSettings and in the list.
 */
package com.cyratia.dc.activity.mainmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyratia.dc.R;
import com.cyratia.dc.activity.MainActivity;
import com.cyratia.dc.bean.numtoken.BN_NumToken;
import com.cyratia.dc.crypto.AppSettings;
import com.cyratia.dc.support.AppTestSupport;

import org.apache.commons.codec.binary.Base32;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TokenListTest extends AppTestSupport {
    /**
     * SECRET is stored as given while the two hex keys go through encrypt, so both stored forms
     * are shown.
     */
    static final String SECRET = "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ";
    static final String KEY_B = "3132333435363738393031323334353637383930";
    static final String KEY_C = "00112233445566778899aabbccddeeff00112233";

    /**
     * Three tokens with 30, 60 and 60 second periods, differing in their second argument ("", "1"
     * and null).
     */
    private void storeThree() {
        store(token("A1", "", "30", SECRET),
                token("B2", "1", "60", encrypt("", "", KEY_B)),
                token("C3", null, "60", encrypt("", "", KEY_C)));
    }

    private ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.lv_mytoken);
    }

    private String code(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_token)).getText().toString();
    }

    private void assertCurrentCodes(ListView list) {
        // All three codes use the same second, so this call must not straddle a period boundary.
        long now = System.currentTimeMillis() / 1000;
        assertEquals(totp(new Base32().decode(SECRET), now, 30), code(list, 0));
        assertEquals(totp(hex(KEY_B), now, 60), code(list, 1));
        assertEquals(totp(hex(KEY_C), now, 60), code(list, 2));
    }

    @Test
    public void startShowsEveryTokenWithItsCurrentCodeAndRefreshesWhenThePeriodTurns() throws InterruptedException {
        // The codes are compared a few real seconds apart, so none of that may cross a 30 s turn.
        long second = System.currentTimeMillis() / 1000 % 30;
        // Example: at second 25 of a 30 s period the test sleeps 6 s and resumes at second 1 of
        // the next one; every 60 s boundary is also a 30 s boundary, so this covers all three
        // tokens.
        if (second > 22) {
            Thread.sleep((31 - second) * 1000);
        }
        storeThree();
        Activity activity = startApp();
        assertTrue(activity instanceof MainActivity);
        ListView list = list(activity);
        assertEquals(3, list.getChildCount());
        assertCurrentCodes(list);
        assertEquals("C", ((TextView) list.getChildAt(1).findViewById(R.id.tv_type)).getText().toString());
        assertTrue(texts(activity.getWindow().getDecorView()).contains("NO:B2"));

        FG_My_Token screen = (FG_My_Token) ((MainActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);
        // The ring starts where the number does: both show the seconds left in the period.
        float number = ReflectionHelpers.getField(screen.countdownView, "arcValue");
        assertEquals(number, (float) ReflectionHelpers.getField(screen.countdownView, "ringValue"), 1e-6);
        List<BN_NumToken> shown = screen.tokenAdapter.getData();
        // Overwrites each shown token's seed, so the final check passes only if the refresh does
        // not build codes from these values.
        for (BN_NumToken token : shown) {
            token.setSeed("stale");
        }
        // 61 one-second steps cross at least one 60 s boundary, so every token's code turns over.
        for (int i = 0; i < 61; i++) {
            pass(1000);
        }
        assertCurrentCodes(list);
    }

    @Test
    public void copyPutsTheShownCodeOnTheClipboard() {
        storeThree();
        ListView list = list(startApp());
        // Copies row 1's code; the clipboard must hold exactly the text shown in that row.
        list.getChildAt(1).findViewById(R.id.iv_copy).performClick();
        pass(20);
        ClipboardManager clipboard = (ClipboardManager) list.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code(list, 1), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    private void rename(ListView list, String name) {
        // Always renames row 0 (A1) through its edit dialog.
        list.getChildAt(0).findViewById(R.id.iv_edit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_tag)).setText(name);
        dialog.findViewById(R.id.positiveButton).performClick();
        pass(20);
    }

    @Test
    public void renameRefusesAnEmptyNameAndKeepsARealOneAfterARestart() {
        storeThree();
        ListView list = list(startApp());
        rename(list, "");
        assertEquals(list.getContext().getString(R.string.token_hint_6), ShadowToast.getTextOfLatestToast());
        // An empty name leaves the tag null.
        assertNull(AppSettings.getTokenBody().getTokens().get(0).getTag());

        rename(list, "Work");
        assertEquals("Work", AppSettings.getTokenBody().getTokens().get(0).getTag());
        // A second startApp rebuilds the list from storage, so the tag shown there must have been
        // saved.
        ListView again = list(startApp());
        assertEquals("Work", ((TextView) again.getChildAt(0).findViewById(R.id.tv_tag_name)).getText().toString());
    }

    @Test
    public void deleteAsksRemovesTheRowAndRefusesTheLastToken() {
        store(token("A1", "", "30", SECRET), token("B2", "1", "60", encrypt("", "", KEY_B)));
        Activity activity = startApp();
        // Deleting row 1 (B2) goes through a confirm dialog.
        list(activity).getChildAt(1).findViewById(R.id.iv_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(activity.getString(R.string.sure_delete)));
        dialog.findViewById(R.id.positiveButton).performClick();
        pass(1000);
        assertEquals(1, AppSettings.getTokenCount());
        assertEquals("A1", AppSettings.getTokenBody().getTokens().get(0).getTokenNo());
        ListView list = list(activity);
        assertEquals(1, list.getAdapter().getCount());

        // With one token left, delete shows token_hint_5, leaves no dialog showing and keeps the
        // count at 1.
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_delete).performClick();
        pass(20);
        assertEquals(activity.getString(R.string.token_hint_5), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, AppSettings.getTokenCount());
    }

    @Test
    public void longPressMakesAnotherTokenTheDefault() {
        storeThree();
        ListView list = list(startApp());
        View row = list.getChildAt(2);
        // Row 2 is C3; confirming makes it the default and clears the flag on A1.
        list.getOnItemLongClickListener().onItemLongClick(list, row, 2, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        pass(20);
        assertEquals("C3", AppSettings.getDefaultToken().getTokenNo());
        assertFalse(AppSettings.getTokenBody().getTokens().get(0).isDefaultShow());
    }
}
