/*
 * Click handler for settings and home buttons keyed by actionId. Id 0 builds the share text,
 * strips its common indentation and opens a share chooser. Id 1 opens a fixed studio web page, and
 * any other id hands the click to the home activity's button handler. The activity field holds
 * whichever screen the id expects and is cast at click time.
 */
package app.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import chars.CharChecks;
import collections.CollectionHelpers;
import base.BaseActivity;
import iterables.IterableJoining;
import iterables.IterableSizes;
import sequences.ItemSequence;
import sequences.MappedSequence;
import sequences.SequenceLists;
import strings.RangeToSubstring;
import strings.StringChecks;
import strings.StringSplitter;

import com.obnetix.tvremoteforall.R;
import com.obnetix.tvremoteforall.activities.HomeActivity;
import com.obnetix.tvremoteforall.activities.SettingsActivity;
import com.obnetix.tvremoteforall.activities.SplashActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ShareClickListener implements View.OnClickListener {
    public final int actionId;
    public final BaseActivity activity;

    public ShareClickListener(BaseActivity compatActivity, int n) {
        this.actionId = n;
        this.activity = compatActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                SettingsActivity settingsActivity = (SettingsActivity)this.activity;
                // Click feedback plays and showAds is set before the chooser opens.
                settingsActivity.playFeedback(view);
                SplashActivity.showAds = true;
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                // The text wraps the resource text and the store link in a leading newline and
                // five-space indents; the steps below remove that padding.
                String shareText = new StringBuilder("\n     ").append(settingsActivity.getString(R.string.sharetext))
                        .append("\n     \n     https://play.google.com/store/apps/details?id=com.obnetix.tvremoteforall\n     ")
                        .toString();
                // split the share text into lines and strip the smallest indentation of its non-blank lines
                ItemSequence lineRanges = StringSplitter.splitRanges(shareText, new String[]{"\r\n", "\n", "\r"}, false, 0);
                RangeToSubstring toSubstring = new RangeToSubstring(shareText);
                // Splitting on CRLF, LF and CR gives one entry per line, including the empty first
                // entry and the whitespace-only last one.
                List lines = SequenceLists.toList(new MappedSequence<>(lineRanges, toSubstring));
                ArrayList nonBlankLines = new ArrayList<>();
                Iterator lineIterator = lines.iterator();
                while (lineIterator.hasNext()) {
                    Object line = lineIterator.next();
                    if (!StringChecks.isBlank((String) line)) {
                        nonBlankLines.add(line);
                    }
                }
                // Each non-blank line's indent is its count of leading whitespace characters; a
                // line made only of whitespace would count its full length.
                ArrayList indents = new ArrayList<>(IterableSizes.sizeOrDefault(nonBlankLines, 10));
                for (String line : (ArrayList<String>) nonBlankLines) {
                    int lineLength = line.length();
                    int indent = 0;
                    while (true) {
                        if (indent >= lineLength) {
                            indent = -1;
                            break;
                        }
                        if (!CharChecks.isWhitespace(line.charAt(indent))) {
                            break;
                        }
                        indent++;
                    }
                    if (indent == -1) {
                        indent = line.length();
                    }
                    indents.add(Integer.valueOf(indent));
                }
                Iterator indentIterator = indents.iterator();
                Comparable smallest;
                // The smallest indent wins. With no non-blank lines it stays null and becomes 0
                // below, so nothing is stripped.
                if (!indentIterator.hasNext()) {
                    smallest = null;
                } else {
                    smallest = (Comparable) indentIterator.next();
                    while (indentIterator.hasNext()) {
                        Comparable candidate = (Comparable) indentIterator.next();
                        if (smallest.compareTo(candidate) > 0) {
                            smallest = candidate;
                        }
                    }
                }
                Integer smallestIndent = (Integer) smallest;
                int minIndent;
                if (smallestIndent != null) {
                    minIndent = smallestIndent;
                } else {
                    minIndent = 0;
                }
                int length = shareText.length();
                // The builder's capacity is the share text's length, which is enough because
                // trimming only shortens the text.
                int capacity = lines.size() * 0 + length;
                int lastLine = CollectionHelpers.lastIndex(lines);
                ArrayList trimmedLines = new ArrayList<>();
                Iterator iterator = lines.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    int nextIndex = index + 1;
                    // A negative index can only come from counter overflow, and it throws.
                    if (index < 0) {
                        CollectionHelpers.throwIndexOverflow();
                        throw null;
                    }
                    String line = (String) item;
                    String trimmed;
                    // Example: "\n     A\n     \n     L\n     " splits into "", "     A", "     ",
                    // "     L" and "     ", with a minimum indent of 5. The blank first and last
                    // entries are dropped, and the rest become "A", "" and "L".
                    if (index != 0 && index != lastLine || !StringChecks.isBlank(line)) {
                        if (minIndent < 0) {
                            String message = "Requested character count " + minIndent + " is less than zero.";
                            throw new IllegalArgumentException(message.toString());
                        }
                        int start = line.length();
                        // Cutting at the smaller of the indent and the line length lets short
                        // whitespace lines become empty instead of throwing.
                        if (minIndent <= start) {
                            start = minIndent;
                        }
                        trimmed = line.substring(start);
                    } else {
                        trimmed = null;
                    }
                    // Null marks a dropped line, so only kept lines are added.
                    if (trimmed != null) {
                        trimmedLines.add(trimmed);
                    }
                    index = nextIndex;
                }
                StringBuilder builder = new StringBuilder(capacity);
                // Kept lines are joined with "\n", so the example above gives "A\n\nL".
                IterableJoining.joinTo(trimmedLines, builder, "\n", "", "", -1, "...", null);
                String text = builder.toString();
                intent.putExtra("android.intent.extra.TEXT", text);
                // The chooser uses the share title string as its heading.
                settingsActivity.startActivity(Intent.createChooser(intent, settingsActivity.getString(R.string.sharetitle)));
                return;
            }
            case 1: {
                SettingsActivity settingsActivity = (SettingsActivity)this.activity;
                Intent intent = new Intent("android.intent.action.VIEW");
                // Opens the page in whatever app handles a VIEW intent for that link.
                Uri uri = Uri.parse((String)"https://studio.example");
                intent.setData(uri);
                settingsActivity.startActivity(intent);
                return;
            }
            default: {
                HomeActivity homeActivity = (HomeActivity)this.activity;
                // Any id other than 0 or 1 requires the activity to be the home activity.
                homeActivity.btnClick(view);
                return;
            }
        }
    }
}
