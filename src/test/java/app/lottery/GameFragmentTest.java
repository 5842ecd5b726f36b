/*
 * Robolectric tests that launch the app through its manifest launcher entry and drive
 * GameFragment's views directly: the game spinner, the seven balls, the play, help and bounce
 * controls, and the saved-selection file. The helpers are used in a fixed order: launch creates
 * and starts the activity, shown resumes it and drains the main looper, and select changes the
 * spinner and drains the looper again. Assertions are made only after the looper has run. The
 * GAMES, COLOURS and DRAWS rows are indexed by spinner position, so they must stay in the
 * spinner's order. The file db.mtlt persists across launches within one test.
 */
package app.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import xmaxsoft.montanalottery.R;

@RunWith(RobolectricTestRunner.class)
public class GameFragmentTest {

    /**
     * These are the expected spinner entries in order. Position 3 is the one selected on a first
     * launch.
     */
    static final List<String> GAMES = Arrays.asList("Big Sky Bonus", "Lotto America", "Lucky for Life",
            "Mega Millions", "Montana Cash", "Montana Millionaire", "Powerball");
    // Per game: coloured ball (0 for none), its drawable, balls shown, game icon
    static final int[][] COLOURS = {
            {5, R.drawable.ball_orange_192_opt, 5, R.drawable.game_bigskybonus},
            {6, R.drawable.ball_blue_192_opt, 6, R.drawable.game_lottoamerica},
            {6, R.drawable.ball_green_192_opt, 6, R.drawable.game_luckyforlife},
            {6, R.drawable.ball_orange_192_opt, 6, R.drawable.game_megamillions},
            {0, 0, 5, R.drawable.game_montanacash}, {0, 0, 6, R.drawable.game_montanamillionaire},
            {6, R.drawable.ball_red_192_opt, 6, R.drawable.game_powerball}};
    // Per game: main count, main max, bonus max (0 for none)
    static final int[][] DRAWS = {{4, 28, 17}, {5, 52, 10}, {5, 48, 18}, {5, 70, 25}, {5, 45, 0}, {}, {5, 69, 26}};

    /** Starts the manifest's launcher activity as Android does: create and start, not yet shown. */
    static ActivityController<? extends FragmentActivity> launch() throws Exception {
        // Resolves the launcher through the manifest instead of naming MainActivity, so the tests
        // follow whichever activity the manifest marks as the launcher.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity returns null when nothing matches, and the next line would then fail
        // with a NullPointerException.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        Class<? extends FragmentActivity> activity =
                Class.forName(launcher.activityInfo.name).asSubclass(FragmentActivity.class);
        // Stops before resume. Start has executed the pending fragment commit, so the views exist,
        // but the main looper has not been drained yet.
        return Robolectric.buildActivity(activity, main).create().start();
    }

    static GameFragment shown(ActivityController<? extends FragmentActivity> controller) {
        // resume and visible attach the window. Idling then runs work posted during startup, such
        // as applying the selection to the spinner.
        controller.resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment(controller);
    }

    static GameFragment fragment(ActivityController<? extends FragmentActivity> controller) {
        // Looks the fragment up by the container it was added to rather than by tag. The result is
        // null if no fragment was added.
        return (GameFragment) controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    static GameFragment select(GameFragment game, int index) {
        // The spinner's selection callback arrives through the main looper, so the recoloured
        // balls and the save file are read only after idling.
        game.gameSpinner.setSelection(index);
        shadowOf(Looper.getMainLooper()).idle();
        return game;
    }

    static boolean drawnFrom(Drawable drawable, int resId) {
        // Drawables loaded from the same resource share one constant state. Comparing constant
        // states therefore tells which resource a background came from, even though each
        // getDrawable call returns a new object.
        return drawable.getConstantState()
                == RuntimeEnvironment.getApplication().getDrawable(resId).getConstantState();
    }

    static File saveFile() {
        // Holds the selected spinner index as decimal text, for example "6" for Powerball.
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "db.mtlt");
    }

    @Test
    public void opensGameScreenWithMegaMillions() throws Exception {
        ActivityController<? extends FragmentActivity> controller = launch();
        GameFragment game = fragment(controller);

        assertNotNull(controller.get().findViewById(R.id.spnGames));
        for (int i = 0; i < GAMES.size(); i++) {
            assertEquals(GAMES.get(i), game.gameSpinner.getAdapter().getItem(i));
        }
        // An exact count of seven means no extra game can follow the listed ones.
        assertEquals(7, game.gameSpinner.getAdapter().getCount());
        // Before any draw, every ball is hidden and has the grey background.
        for (TextView ball : game.balls) {
            assertEquals(View.INVISIBLE, ball.getVisibility());
            assertTrue(drawnFrom(ball.getBackground(), R.drawable.ball_gray_192_opt));
        }
        // The spin animation is already attached to the play button after create, before the
        // screen is shown.
        assertSame(game.spinAnimation, game.playButton.getAnimation());
        // The AdView stub keeps the request passed to loadAd as its tag, which is how the test can
        // read it here.
        AdRequest adRequest = (AdRequest) controller.get().findViewById(R.id.adView).getTag();
        assertEquals(2, adRequest.testDevices.size());

        // The default game is checked only once shown, after the looper has run.
        shown(controller);
        assertEquals(3, game.gameSpinner.getSelectedItemPosition());
        assertEquals("Mega Millions", game.gameSpinner.getSelectedItem());
    }

    @Test
    public void choosingEachGameColoursItsBallsAndSavesIt() throws Exception {
        GameFragment game = shown(launch());
        // densityDpi / 160 converts dp to pixels. At 160 dpi the scale is 1.
        float scale = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().densityDpi / 160f;

        for (int i = 0; i < GAMES.size(); i++) {
            select(game, i);
            // Column 0 is the 1-based ball that gets the game colour. A value of 0 matches no
            // ball, because b starts at 1.
            int coloured = COLOURS[i][0];
            int shown = COLOURS[i][2];

            // Robolectric's shadow records the resource the icon bitmap was decoded from.
            assertEquals(GAMES.get(i), COLOURS[i][3],
                    shadowOf(((BitmapDrawable) game.gameIcon.getDrawable()).getBitmap()).getCreatedFromResId());
            for (int b = 1; b <= 7; b++) {
                TextView ball = game.balls[b - 1];
                boolean bonus = b == coloured;
                assertTrue(GAMES.get(i) + " ball " + b, drawnFrom(ball.getBackground(),
                        bonus ? COLOURS[i][1] : R.drawable.ball_gray_192_opt));
                // The coloured ball gets opaque white text and every other ball gets opaque black.
                assertEquals(bonus ? 0xFFFFFFFF : 0xFF000000, ball.getCurrentTextColor());
                assertEquals(GAMES.get(i) + " ball " + b,
                        b <= shown ? View.VISIBLE : View.INVISIBLE, ball.getVisibility());
            }
            // The row is 50 dp per shown ball, rounded to whole pixels. For example, Powerball's 6
            // balls at scale 2 give 600.
            assertEquals(Math.round(shown * 50 * scale), game.ballRow.getLayoutParams().width);
            // Every selection immediately overwrites the save file with its index.
            assertEquals(String.valueOf(i), new String(Files.readAllBytes(saveFile().toPath())));
        }
    }

    @Test
    public void playingEachGameDrawsNumbersInRange() throws Exception {
        GameFragment game = shown(launch());

        for (int i = 0; i < GAMES.size(); i++) {
            select(game, i);
            // Each game is drawn thirty times to catch out-of-range numbers that only turn up
            // sometimes.
            for (int draw = 0; draw < 30; draw++) {
                game.playButton.performClick();
                if (DRAWS[i].length == 0) {     // Montana Millionaire: six digits, one a ball
                    StringBuilder digits = new StringBuilder();
                    for (int b = 0; b < 6; b++) {
                        assertEquals(1, game.balls[b].getText().length());
                        digits.append(game.balls[b].getText());
                    }
                    // Leading zeros are dropped when parsing, so "000001" reads as 1, which is
                    // still in range.
                    int number = Integer.parseInt(digits.toString());
                    assertTrue(digits.toString(), number >= 1 && number <= 180000);
                    continue;
                }
                int count = DRAWS[i][0];
                int last = 0;
                // Main numbers must rise strictly, which also rules out repeats. Because last
                // starts at 0, the first number must be at least 1.
                for (int b = 0; b < count; b++) {
                    int number = Integer.parseInt(game.balls[b].getText().toString());
                    assertTrue(GAMES.get(i) + ": " + number, number > last && number <= DRAWS[i][1]);
                    last = number;
                }
                if (DRAWS[i][2] > 0) {
                    // The bonus sits right after the main numbers. It is ball 4 for Big Sky Bonus
                    // and ball 5 for the other games.
                    int bonus = Integer.parseInt(game.balls[count].getText().toString());
                    assertTrue(GAMES.get(i) + " bonus: " + bonus, bonus >= 1 && bonus <= DRAWS[i][2]);
                } else {
                    // Only Montana Cash reaches this branch: five numbers, with ball 5 left blank.
                    assertEquals(5, count);
                    assertEquals("", game.balls[5].getText().toString());
                }
            }
        }
    }

    @Test
    public void restartSelectsSavedGameAndBadFileShowsError() throws Exception {
        // Choosing Powerball writes 6 to the save file, which the next launch reads back.
        select(shown(launch()), 6);

        assertEquals("Powerball", shown(launch()).gameSpinner.getSelectedItem());

        // Both an empty file and non-numeric text must produce the read-error dialog.
        for (String content : new String[] {"", "Powerball"}) {
            FileWriter writer = new FileWriter(saveFile());
            writer.write(content);
            writer.close();
            // Launching without showing is enough to raise the dialog, so the file is read during
            // create or start.
            launch();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("File Reading Error", shadowOf(dialog).getMessage().toString());
            dialog.dismiss();
        }
    }

    @Test
    public void helpShowsDialog() throws Exception {
        shown(launch()).helpButton.performClick();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        String message = shadowOf(dialog).getMessage().toString();
        // Only the opening of the help text is compared.
        assertTrue(message.startsWith("1. Please tap the game icon to change the game.\n\n2. Please tap"));
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void tapsBounceControlsOpenGameListAndBounceBalls() throws Exception {
        GameFragment game = shown(launch());

        // Both spinner buttons and the icon must bounce and open the game list. Each popup is
        // dismissed so that the next latest one is fresh.
        for (View control : new View[] {game.spinnerButton1, game.spinnerButton2, game.gameIcon}) {
            control.performClick();
            assertTrue(control.getAnimation().getInterpolator() instanceof ButtonBounceInterpolator);
            ListPopupWindow list = ShadowListPopupWindow.getLatestListPopupWindow();
            assertTrue(list.isShowing());
            list.dismiss();
        }
        // Balls also bounce when tapped, but the test does not look for any popup from them.
        for (TextView ball : game.balls) {
            ball.performClick();
            assertTrue(ball.getAnimation().getInterpolator() instanceof ButtonBounceInterpolator);
        }
    }

    @Test
    public void bounceStartsAtZeroOvershootsAndSettlesAtOne() {
        // At t=0.04 the value is 1 - exp(-0.8)·cos(3.2) ≈ 1 + 0.449·0.998 ≈ 1.45, which passes the
        // overshoot check below.
        ButtonBounceInterpolator bounce = new ButtonBounceInterpolator(0.05, 80.0);
        float highest = 0;
        for (float t = 0; t <= 1; t += 0.01f) {
            highest = Math.max(highest, bounce.getInterpolation(t));
        }
        assertEquals(0, bounce.getInterpolation(0), 1e-6);
        assertTrue(highest > 1.1f);
        // At t=1 the envelope is exp(-20), about 2e-9, so the result is 1 within the tolerance.
        assertEquals(1, bounce.getInterpolation(1), 1e-3);
    }
}
