/*
 * Drives a lottery number-picker screen: a spinner chooses a game, and a play button draws random
 * numbers onto ball-shaped TextViews with animations. onCreateView inflates the layout, loads an
 * ad banner, collects the views into fields, restores the last chosen spinner position from a
 * small file in the app's files directory, and then attaches every listener. Picking a game saves
 * its position, resets every ball to gray, recolors any bonus ball, sizes the ball row and reveals
 * the balls that game uses. Tapping play branches on the same game name string to pick numbers and
 * write them onto those balls. The helpers share the balls and ballAnimations fields, so both must
 * be filled before clearBalls, showBalls or animateBalls run.
 */
package app.lottery;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import xmaxsoft.montanalottery.R;

/**
 * Fragment holding every view reference and helper for the number-picker screen; the static
 * helpers take the fragment as a parameter and reach its public fields through it.
 */
public class GameFragment extends Fragment {

    public ImageButton playButton;
    public ImageButton spinnerButton1;
    public ImageButton spinnerButton2;
    public ImageButton helpButton;

    public TextView ball1;
    public TextView ball2;
    public TextView ball3;
    public TextView ball4;
    public TextView ball5;
    public TextView ball6;
    public TextView bonusBall;
    /**
     * Holds ball1 to ball6 followed by bonusBall in that order; clearBalls and showBalls loop over
     * all seven entries, so every ball is reset and hidden together.
     */
    public TextView[] balls;

    public Spinner gameSpinner;

    /**
     * Its order fixes the spinner positions, and those positions are what the save file stores.
     */
    public List<String> gameNames;         // Game names shown in the spinner

    public ImageView gameIcon;

    public LinearLayout ballRow;

    /**
     * One Animation instance, started on the play button both when the screen is created and on
     * every game change.
     */
    public Animation spinAnimation;        // Rotation of the play button
    public Animation bounceButtonAnimation;
    /**
     * Twelve bounce-rotate animations; showBalls and animateBalls pick one by randomInt(0, 11), so
     * that range must match the array length.
     */
    public Animation[] ballAnimations;

    /**
     * Built in onCreateView and rebuilt by saveSelectedGame, always pointing at fileName inside
     * the app's private files directory.
     */
    public File saveFile;                  // File saves selected spinner item index
    public String fileName = "db.mtlt";    // Name of the file holding the selected game index

    /**
     * Spinner position used when no save file exists yet; 3 selects the fourth name in gameNames.
     */
    public int defaultGameIndex = 3;


    /**
     * Builds and wires the whole screen, and returns the inflated root view to the fragment
     * framework.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        //Return the View for the fragment's UI
        View rootView = inflater.inflate(
                R.layout.act_oyna, viewGroup, false);


        // AD init (Admob)
        AdView adView = rootView.findViewById(R.id.adView);
        // The ad request is built and loaded before any game UI is set up, so the banner loads
        // regardless of the saved game state.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        adRequestBuilder.addTestDevice("6E1C66F3DC263F0EBE206646FC140A66");
        adView.loadAd(adRequestBuilder.build());




        // Reads the display size into width and height.
        Display display = ((WindowManager)
                this.getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();


        // Each view is looked up once here and kept in a field so the listeners and helpers can
        // reach it later.
        playButton  = rootView.findViewById(R.id.ibtnOyna);
        spinnerButton1  = rootView.findViewById(R.id.ibtnOpenSpn1);
        spinnerButton2  = rootView.findViewById(R.id.ibtnOpenSpn2);
        helpButton = rootView.findViewById(R.id.ibtnHelp);

        ball1 = rootView.findViewById(R.id.tv1);
        ball2 = rootView.findViewById(R.id.tv2);
        ball3 = rootView.findViewById(R.id.tv3);
        ball4 = rootView.findViewById(R.id.tv4);
        ball5 = rootView.findViewById(R.id.tv5);
        ball6 = rootView.findViewById(R.id.tv6);

        bonusBall = rootView.findViewById(R.id.tv7);

        // The array must be filled before clearBalls at the call below, because clearBalls walks
        // this array.
        balls = new TextView[7];
        balls[0] = ball1;
        balls[1] = ball2;
        balls[2] = ball3;
        balls[3] = ball4;
        balls[4] = ball5;
        balls[5] = ball6;
        balls[6] = bonusBall;

        ballRow = rootView.findViewById(R.id.liLay1);

        // Get the reference to Spinner
        gameSpinner = rootView.findViewById(R.id.spnGames);

        // Load games in alphabetical order
        gameNames = new ArrayList<String>();
        // The names are also the case labels in both listener switches, so each one must match
        // exactly; reordering them changes which game a previously saved position selects.
        gameNames.add("Big Sky Bonus");
        gameNames.add("Lotto America");
        gameNames.add("Lucky for Life");
        gameNames.add("Mega Millions");
        gameNames.add("Montana Cash");
        gameNames.add("Montana Millionaire");
        gameNames.add("Powerball");


        // The adapter shows the names using the myspin_games row layout.
        ArrayAdapter adapter  = new ArrayAdapter<String>(this.getActivity(),
                R.layout.myspin_games,
                gameNames);

        gameSpinner.setAdapter(adapter);

        gameIcon = rootView.findViewById(R.id.ivGame);

        // Every ball starts gray, black-text and empty before any game has been chosen.
        clearBalls();

        // Hide all the balls(TextView) on the first opening of app
        for (TextView ball : balls) {
            // Centers each number and hides the ball; balls only appear once a game selection
            // calls showBalls.
            ball.setGravity(Gravity.CENTER);
            ball.setVisibility(View.INVISIBLE);
        }


        // Loaded once and reused, so a ball given the same animation as another shares that
        // Animation instance.
        ballAnimations = new Animation[] {AnimationUtils.loadAnimation(this.getActivity(), R.anim.bounce_rotate1),
                AnimationUtils.loadAnimation(this.getActivity(), R.anim.bounce_rotate2),
                AnimationUtils.loadAnimation(this.getActivity(), R.anim.bounce_rotate3),
                AnimationUtils.loadAnimation(this.getActivity(), R.anim.bounce_rotate4),
                AnimationUtils.loadAnimation(this.getActivity(), R.anim.bounce_rotate5),
                AnimationUtils.loadAnimation(this.getActivity(), R.anim.bounce_rotate6),
                AnimationUtils.loadAnimation(this.getActivity(), R.anim.bounce_rotate7),
                AnimationUtils.loadAnimation(this.getActivity(), R.anim.bounce_rotate8),
                AnimationUtils.loadAnimation(this.getActivity(), R.anim.bounce_rotate9),
                AnimationUtils.loadAnimation(this.getActivity(), R.anim.bounce_rotate10),
                AnimationUtils.loadAnimation(this.getActivity(), R.anim.bounce_rotate11),
                AnimationUtils.loadAnimation(this.getActivity(), R.anim.bounce_rotate12)
        };

        spinAnimation = AnimationUtils.loadAnimation(this.getActivity(), R.anim.rotate);
        // The play button starts its rotation as soon as the screen is created.
        playButton.startAnimation(spinAnimation);

        // This shared bounce is reserved for the play button; other views get a fresh bounce from
        // their own helper on each tap.
        bounceButtonAnimation = AnimationUtils.loadAnimation(this.getActivity(), R.anim.bounce_button);

        ButtonBounceInterpolator bounceInterpolator = new ButtonBounceInterpolator(0.05, 80.0);
        bounceButtonAnimation.setInterpolator(bounceInterpolator);

        // Same location that saveSelectedGame writes, so a position saved in one session is read
        // back here in the next.
        saveFile = new File(this.getActivity().getFilesDir(), fileName);

        // The selection is restored before the listener below is attached; the spinner then
        // reports its position to that listener once laid out, which is what first reveals the
        // balls.
        if (!saveFile.exists()) {

            gameSpinner.setSelection(defaultGameIndex);      // Set selected item for open spinner menu

        } else if (saveFile.exists()) {      // Read from file

            // Try-with-resources closes both readers whether or not parsing succeeds.
            try (FileReader fReader = new FileReader(saveFile);
                 BufferedReader bufReader = new BufferedReader(fReader)) {

                // The file holds one line with the decimal position written by saveSelectedGame.
                int savedGameIndex = Integer.parseInt(bufReader.readLine());
                gameSpinner.setSelection(savedGameIndex);

            } catch (Exception ex) {
                // Any read or parse failure only shows a dialog, and the spinner keeps whatever
                // position it already had.
                showDialog("File Reading Error");
            }

        }


        /**
         * listeners
         */

        gameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // Runs on each game change: restarts the play-button spin, persists the position,
            // resets all balls and then styles the set that game uses.
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                //Do something when item/item-row is selected

                playButton.startAnimation(spinAnimation);

                // A failed save is only printed, so the screen still updates even if the position
                // is not stored.
                try {
                    saveSelectedGame(GameFragment.this); // Save selected spinner index to file
                } catch (IOException ioex) {
                    ioex.printStackTrace();
                }

                // The displayed name, not the position, picks the branch below.
                String selectedGame = gameSpinner.getSelectedItem().toString();

                // Resets colors and text first, so a bonus color from the previous game never
                // carries over.
                clearBalls();

                switch (selectedGame) {

                    // Five-ball game whose fifth ball is the orange bonus; the row shrinks to five
                    // ball widths.
                    case "Big Sky Bonus":

                        setGameImage(GameFragment.this, gameIcon, R.drawable.game_bigskybonus);

                        // The white text keeps the number readable on the colored background,
                        // since clearBalls set black.
                        ball5.setBackgroundResource(R.drawable.ball_orange_192_opt);
                        ball5.setTextColor(Color.WHITE);

                        setLayoutWidth(ballRow, 5);
                        showBalls(new TextView[] {ball1, ball2, ball3, ball4, ball5});

                        break;

                    // Each game in this group marks ball6 as the bonus with its own color, then
                    // shows six balls through showAllBalls.
                    case "Lotto America":

                        setGameImage(GameFragment.this, gameIcon, R.drawable.game_lottoamerica);

                        ball6.setBackgroundResource(R.drawable.ball_blue_192_opt);
                        ball6.setTextColor(Color.WHITE);

                        showAllBalls(GameFragment.this);

                        break;

                    case "Lucky for Life":

                        setGameImage(GameFragment.this, gameIcon, R.drawable.game_luckyforlife);

                        ball6.setBackgroundResource(R.drawable.ball_green_192_opt);
                        ball6.setTextColor(Color.WHITE);

                        showAllBalls(GameFragment.this);

                        break;

                    case "Mega Millions":

                        setGameImage(GameFragment.this, gameIcon, R.drawable.game_megamillions);

                        ball6.setBackgroundResource(R.drawable.ball_orange_192_opt);
                        ball6.setTextColor(Color.WHITE);

                        showAllBalls(GameFragment.this);

                        break;

                    // Five plain gray balls with no bonus color.
                    case "Montana Cash":

                        setGameImage(GameFragment.this, gameIcon, R.drawable.game_montanacash);

                        setLayoutWidth(ballRow, 5);
                        showBalls(new TextView[] {ball1, ball2, ball3, ball4, ball5});

                        break;

                    // Six plain gray balls, one per digit of the drawn number.
                    case "Montana Millionaire":

                        setGameImage(GameFragment.this, gameIcon, R.drawable.game_montanamillionaire);

                        setLayoutWidth(ballRow, 6);
                        showBalls(new TextView[] {ball1, ball2, ball3, ball4, ball5, ball6});

                        break;

                    case "Powerball":

                        setGameImage(GameFragment.this, gameIcon, R.drawable.game_powerball);

                        ball6.setBackgroundResource(R.drawable.ball_red_192_opt);
                        ball6.setTextColor(Color.WHITE);

                        showAllBalls(GameFragment.this);

                        break;

                }

            }

            // Left empty, so clearing the selection changes nothing on screen.
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });

        playButton.setOnClickListener(new View.OnClickListener() {

            // Picks numbers for the currently selected game and writes them onto the visible
            // balls.
            @Override
            public void onClick(View v) {

                // Uses the shared bounce, which replaces the spin animation on the play button.
                playButton.startAnimation(bounceButtonAnimation);      // Animate play button

                ArrayList<Integer> numbers;
                ArrayList<Integer> mBonus;
                String gameName = gameSpinner.getSelectedItem().toString();

                switch (gameName) {

                    case "Big Sky Bonus":

                        // Select first 4 numbers from the numbers between 1-28
                        numbers = pickRandomNumbers(GameFragment.this, 1, 28, 4);
                        // Drawn from a separate list, so the bonus may equal one of the four main
                        // numbers; for example mains 3, 9, 14, 27 and bonus 9.
                        mBonus = pickRandomNumbers(GameFragment.this, 1, 17, 1);   // Select 5th(bonus ball) from the numbers between 1-17


                        ball1.setText(numbers.get(0).toString());
                        ball2.setText(numbers.get(1).toString());
                        ball3.setText(numbers.get(2).toString());
                        ball4.setText(numbers.get(3).toString());
                        ball5.setText(mBonus.get(0).toString());

                        // Only the five visible balls are re-animated.
                        animateBalls(new TextView[] {ball1, ball2, ball3, ball4, ball5});

                        break;

                    case "Lotto America":

                        // Select first 5 numbers from the numbers between 1-52
                        numbers = pickRandomNumbers(GameFragment.this, 1, 52, 5);
                        // For this game and the two below, main numbers go to ball1 to ball5 and
                        // the bonus to ball6 via showNumbers.
                        mBonus = pickRandomNumbers(GameFragment.this, 1, 10, 1 );   // Select 6th(bonus ball) from the numbers between 1-10

                        showNumbers(GameFragment.this, numbers, mBonus);

                        break;

                    case "Lucky for Life":

                        // Select first 5 numbers from the numbers between 1-48
                        numbers = pickRandomNumbers(GameFragment.this, 1, 48, 5);
                        mBonus = pickRandomNumbers(GameFragment.this, 1, 18, 1);   // Select 6th(bonus ball) from the numbers between 1-18

                        showNumbers(GameFragment.this, numbers, mBonus);

                        break;

                    case "Mega Millions":

                        // Select first 5 numbers from the numbers between 1-70
                        numbers = pickRandomNumbers(GameFragment.this, 1, 70, 5);
                        mBonus = pickRandomNumbers(GameFragment.this, 1, 25, 1);   // Select 6th(bonus ball) from the numbers between 1-25

                        showNumbers(GameFragment.this, numbers, mBonus);

                        break;

                    case "Montana Cash":

                        // Five distinct numbers from 1 to 45 and no bonus draw.
                        numbers = pickRandomNumbers(GameFragment.this, 1, 45, 5);

                        ball1.setText(numbers.get(0).toString());
                        ball2.setText(numbers.get(1).toString());
                        ball3.setText(numbers.get(2).toString());
                        ball4.setText(numbers.get(3).toString());
                        ball5.setText(numbers.get(4).toString());

                        animateBalls(new TextView[] {ball1, ball2, ball3, ball4, ball5});

                        break;

                    case "Montana Millionaire":

                        // The limit is at most six digits, so zero-padding to width six always
                        // yields exactly six characters.
                        int randomNumber = randomInt(1, 180000);
                        // For example 4207 becomes "004207", giving the balls 0, 0, 4, 2, 0 and 7
                        // in order.
                        String sixDigitNumber = String.format("%06d", randomNumber);

                        ball1.setText(Character.toString(sixDigitNumber.charAt(0)));
                        ball2.setText(Character.toString(sixDigitNumber.charAt(1)));
                        ball3.setText(Character.toString(sixDigitNumber.charAt(2)));
                        ball4.setText(Character.toString(sixDigitNumber.charAt(3)));
                        ball5.setText(Character.toString(sixDigitNumber.charAt(4)));
                        ball6.setText(Character.toString(sixDigitNumber.charAt(5)));

                        // Six balls are animated, matching the six shown for this game.
                        animateBalls(new TextView[] {ball1, ball2, ball3, ball4, ball5, ball6});

                        break;

                    case "Powerball":

                        // Select first 5 numbers from the numbers between 1-69
                        numbers = pickRandomNumbers(GameFragment.this, 1, 69, 5);
                        mBonus = pickRandomNumbers(GameFragment.this, 1, 26, 1 );   // Select 6th(bonus ball) from the numbers between 1-26

                        showNumbers(GameFragment.this, numbers, mBonus);

                        break;

                }

            }

        });


        spinnerButton1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                animateButton(GameFragment.this, spinnerButton1);
                // performClick opens the spinner's dropdown just as tapping the spinner itself
                // would.
                gameSpinner.performClick();     // Open Spinner

            }
        });


        spinnerButton2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A second opener for the same spinner with the same behavior as the first.
                animateButton(GameFragment.this, spinnerButton2);
                gameSpinner.performClick();     // Open Spinner

            }
        });

        // Help Dialog
        helpButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                animateButton(GameFragment.this, helpButton);

                // Help text is shown through the same single-button dialog used for the file
                // error.
                showDialog("1. Please tap the game icon to change the game.\n\n" +
                            "2. Please tap the big flag ball in the middle to run the algorithm and display the numbers.");

            }
        });


        gameIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Tapping the game image bounces it and opens the game dropdown.
                animateImageView(gameIcon);
                gameSpinner.performClick();     // Open Spinner

            }

        });



        ball1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Tapping a ball only bounces it; its number is left unchanged.
                animateTextView(GameFragment.this, ball1);

            }
        });


        ball2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                animateTextView(GameFragment.this, ball2);

            }
        });

        ball3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                animateTextView(GameFragment.this, ball3);

            }
        });

        ball4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                animateTextView(GameFragment.this, ball4);

            }
        });

        ball5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                animateTextView(GameFragment.this, ball5);

            }
        });

        ball6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                animateTextView(GameFragment.this, ball6);

            }
        });

        bonusBall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                animateTextView(GameFragment.this, bonusBall);

            }
        });

        // The listeners capture these fields, so they stay live as long as this view does.
        return rootView;
    }



    /**
     * Resizes the ball row to fit ballCount balls of 50dp each.
     */
    public final void setLayoutWidth(LinearLayout objectLayout, int ballCount) {

        // The row keeps its other layout parameters; only width is changed and written back.
        ViewGroup.LayoutParams params = objectLayout.getLayoutParams();
        float logicalDensity = this.getActivity().getResources().getDisplayMetrics().densityDpi;
        // densityDpi divided by the 160 dpi baseline gives pixels per dp; 480 dpi gives a scale of
        // 3.
        float scale = logicalDensity/DisplayMetrics.DENSITY_DEFAULT;       // Convert dp to pixels
        // At scale 3, six balls give 6 * 50 * 3 = 900 pixels and five balls give 750.
        int totalWidth = Math.round(ballCount * 50 * scale);     // Width of an ball is 50dp for initial layout width of player

        params.width = totalWidth;
        objectLayout.setLayoutParams(params);

    }



    /**
     * Resets all seven balls to gray background, black text and no number; visibility is left as
     * it is.
     */
    public final void clearBalls() {     // ball -> gray

        for (TextView ball : balls) {
            ball.setBackgroundResource(R.drawable.ball_gray_192_opt);
            ball.setTextColor(Color.BLACK);
            ball.setText("");
        }

    }


    /**
     * Returns a value between min and max inclusive; for min 0 and max 11, nextInt(12) yields 0 to
     * 11. A new Random is made on each call.
     */
    public final int randomInt(int min, int max) {

        Random rand = new Random();
        return rand.nextInt((max - min) + 1) + min;

    }

    /**
     * return an arraylist whose size is "size"
     * @param frag the fragment
     * @param min the lowest number
     * @param max the highest number
     * @param size how many distinct numbers to pick
     * @return arraylist ascending order
     */
    public static ArrayList<Integer> pickRandomNumbers(GameFragment frag, int min, int max, int size){

        // Draws random values in min..max and keeps only unseen ones until size distinct values
        // are collected, then sorts them. The loop can finish only when size is no larger than max
        // - min + 1.
        ArrayList<Integer> numbers = new ArrayList<Integer>();

        Random rand = new Random();
        int count = 0;

        do {

            // Example: min 1 and max 28 give nextInt(28) + 1, a value from 1 to 28.
            int randomNum = rand.nextInt((max - min) + 1) + min;    // Generate number between min and max
            // Duplicates are skipped and not counted, so only new values advance count.
            if (!numbers.contains(randomNum)) {     // If randomNum not included in numbers array then add it to the array

                numbers.add(randomNum);
                count++;

            }

        } while (count < size);

        // Sorting puts the main numbers left to right in ascending order on the balls.
        Collections.sort(numbers);  // Ascend sort()

        return numbers;

    }

    /**
     * Expects at least five main numbers and one bonus; mains fill ball1 to ball5, the bonus fills
     * ball6, and then all six are animated.
     */
    public static void showNumbers(GameFragment frag, ArrayList<Integer> numbers, ArrayList<Integer> mBonus) {    // Show the numbers on each ball

        frag.ball1.setText(numbers.get(0).toString());
        frag.ball2.setText(numbers.get(1).toString());
        frag.ball3.setText(numbers.get(2).toString());
        frag.ball4.setText(numbers.get(3).toString());
        frag.ball5.setText(numbers.get(4).toString());

        frag.ball6.setText(mBonus.get(0).toString());

        frag.animateBalls(new TextView[] {frag.ball1, frag.ball2, frag.ball3, frag.ball4, frag.ball5, frag.ball6});

    }



    /**
     * A new bounce Animation is loaded for each tap, so buttons never share an instance with the
     * play button.
     */
    public static void animateButton(GameFragment frag, ImageButton button) {     // Run the animation on button,

        Animation anim = AnimationUtils.loadAnimation(frag.getActivity(), R.anim.bounce_button);

        ButtonBounceInterpolator bounceInterpolator = new ButtonBounceInterpolator(0.05, 80.0);
        anim.setInterpolator(bounceInterpolator);
        button.startAnimation(anim);

    }

    /**
     * Same bounce as animateButton, applied to a ball view.
     */
    public static void animateTextView(GameFragment frag, TextView textview) {     // Run the bounce animation on a ball

        Animation anim = AnimationUtils.loadAnimation(frag.getActivity(), R.anim.bounce_button);

        ButtonBounceInterpolator bounceInterpolator = new ButtonBounceInterpolator(0.05, 80.0);
        anim.setInterpolator(bounceInterpolator);
        textview.startAnimation(anim);

    }

    /**
     * Decodes the drawable, first at full size and then at coarser sample sizes while decoding
     * runs out of memory, then shows and bounces it.
     */
    public static void setGameImage(GameFragment frag, ImageView ivImage, int drawableId) {

        Resources res = frag.getResources();
        // BitmapFactory.Options class provides some parameters to define the resource load criteria
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of n decodes roughly every n-th pixel along each side, shrinking memory
        // use.
        options.inSampleSize = 1;   // sampleSize:1 by 1 pixel from source is decoded into 1 pixel in the decoded bitmap
        Bitmap bitmapToLoad = null;

        // Tries sample sizes 1 through 32 in turn; if all of them fail, bitmapToLoad stays null
        // and the image view is cleared.
        while (options.inSampleSize <= 32) {
            try {
                bitmapToLoad = BitmapFactory.decodeResource(res, drawableId, options);
                Log.d("tag_log", "Decoded successfully for sampleSize " + options.inSampleSize);
                // Stops at the first successful decode, keeping the largest image that fit in
                // memory.
                break;
            } catch (OutOfMemoryError outOfMemoryError) {
                // If an OutOfMemoryError occurred, we continue with the loop and next inSampleSize value
                Log.e("tag_log", "outOfMemoryError while reading file for sampleSize " + options.inSampleSize
                        + " retrying with higher value");
                // Retries with the next larger sample size after an OutOfMemoryError.
                ++options.inSampleSize;
            }
        }

        ivImage.setImageBitmap(bitmapToLoad);
        // Every game change bounces the new icon.
        frag.animateImageView(ivImage);

    }

    /**
     * Same bounce and interpolator setup as the static animate helpers, applied to an image view.
     */
    public final void animateImageView(ImageView imageView) {

        Animation anim = AnimationUtils.loadAnimation(this.getActivity(), R.anim.bounce_button);
        ButtonBounceInterpolator bounceInterpolator = new ButtonBounceInterpolator(0.05, 80.0);
        anim.setInterpolator(bounceInterpolator);
        imageView.startAnimation(anim);
    }

    /**
     * Shows a message with an OK button; the null listener means OK just dismisses the dialog.
     */
    public final void showDialog(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);

        builder.setPositiveButton("OK", null);

        // Back press or an outside tap also closes it.
        builder.setCancelable(true);
        builder.create().show();

    }


    /**
     * Used by the six-ball games with a bonus: six ball widths, then balls one to six.
     */
    public static void showAllBalls(GameFragment frag) {

        frag.setLayoutWidth(frag.ballRow, 6); // Set width of player to show six balls
        frag.showBalls(new TextView[] {frag.ball1, frag.ball2, frag.ball3, frag.ball4, frag.ball5, frag.ball6});
    }



    /**
     * Hides and stops animating every ball first, so balls from the previous game disappear, then
     * shows only the given ones, each with a randomly chosen animation.
     */
    public final void showBalls(TextView[] ballArray) {     // show the visible ball's animation

        // Hide all balls after selecting the game
        for (TextView ball : balls) {
            ball.setVisibility(View.INVISIBLE);
            // Clearing stops any animation still running on a ball that is about to be hidden.
            ball.clearAnimation();
        }

        // Display selected balls after selecting the game
        for (TextView ball : ballArray) {

            ball.setVisibility(View.VISIBLE);
            ball.startAnimation(ballAnimations[randomInt(0, 11)]);
        }
    }




    /**
     * Restarts a random animation from the twelve on each given view without touching visibility.
     */
    public final void animateBalls(TextView[] textViews) {     // Animate textviews

        for (TextView textView : textViews) {
            textView.startAnimation(ballAnimations[randomInt(0, 11)]);
        }

    }

    /**
     * Stores the spinner's current position as decimal text, replacing the file's contents;
     * onCreateView parses it back on the next creation.
     */
    public static void saveSelectedGame(GameFragment frag) throws IOException {

        frag.saveFile = new File(frag.getActivity().getFilesDir(), frag.fileName);

        // For example, position 6 is written as the text "6".
        String lastSelectedItem = Integer.toString(frag.gameSpinner.getSelectedItemPosition()).trim();

        // Write selected game(item index of spinner) to a file
        FileWriter fWriter = new FileWriter(frag.saveFile);
        // A write failure propagates as IOException to the selection listener, which only prints
        // it.
        fWriter.write(lastSelectedItem);
        fWriter.close();

    }





    /**
     * Only defers to the base class; all view setup happens in onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



    }
}
