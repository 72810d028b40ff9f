// Replacement for ExoPlayer's DefaultTrackSelector.TextTrackInfo (renamed app.ads.TextTrackCandidate): how well one text track fits the parameters.
package app.ads;

import java.util.Locale;

public final class TextTrackCandidate {
    /** RendererCapabilities format support values (low three bits of formatSupport). */
    public static final int FORMAT_SUPPORT_MASK = 0b111;
    public static final int FORMAT_EXCEEDS_CAPABILITIES = 3;
    public static final int FORMAT_HANDLED = 4;

    public final int rendererIndex;
    public final MediaTrackGroup group;
    public final int trackIndex;
    public final MediaTrackGroup.Format format;
    public final boolean isWithinRendererCapabilities;
    public final boolean isDefault;
    public final boolean isForced;
    /** Index of the best-matching preferred language, or Integer.MAX_VALUE when none matches. */
    public final int preferredLanguageIndex;
    /** 4 exact, 3 same primary language, 1 undetermined allowed, 0 no match. */
    public final int preferredLanguageScore;
    public final int selectedAudioLanguageScore;
    /** Whether the track may be selected at all. */
    public final boolean isEligible;

    public TextTrackCandidate(int rendererIndex, MediaTrackGroup group, int trackIndex,
            SelectionParameters parameters, int formatSupport, String selectedAudioLanguage) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.format = group.getFormat(trackIndex);
        int support = formatSupport & FORMAT_SUPPORT_MASK;
        this.isWithinRendererCapabilities = support == FORMAT_HANDLED
                || (parameters.exceedRendererCapabilitiesIfNecessary && support == FORMAT_EXCEEDS_CAPABILITIES);
        int flags = format.selectionFlags & ~parameters.ignoredTextSelectionFlags;
        this.isDefault = (flags & MediaTrackGroup.Format.SELECTION_FLAG_DEFAULT) != 0;
        this.isForced = (flags & MediaTrackGroup.Format.SELECTION_FLAG_FORCED) != 0;

        int bestIndex = Integer.MAX_VALUE;
        int bestScore = 0;
        for (int i = 0; i < parameters.preferredTextLanguages.size(); i++) {
            int score = languageScore(format.language, parameters.preferredTextLanguages.get(i));
            if (score > bestScore) {
                bestScore = score;
                bestIndex = i;
            }
        }
        if (bestScore == 0 && parameters.selectUndeterminedTextLanguage && isUndetermined(format.language)) {
            bestScore = 1;
        }
        this.preferredLanguageIndex = bestIndex;
        this.preferredLanguageScore = bestScore;
        this.selectedAudioLanguageScore = languageScore(format.language, selectedAudioLanguage);
        this.isEligible = isWithinRendererCapabilities
                && (preferredLanguageScore > 0 || isDefault || (isForced && selectedAudioLanguageScore > 0));
    }

    private static boolean isUndetermined(String language) {
        return language == null || language.isEmpty() || "und".equalsIgnoreCase(language);
    }

    private static int languageScore(String trackLanguage, String wanted) {
        if (isUndetermined(trackLanguage) || isUndetermined(wanted)) return 0;
        String a = trackLanguage.replace('_', '-').toLowerCase(Locale.ROOT);
        String b = wanted.replace('_', '-').toLowerCase(Locale.ROOT);
        if (a.equals(b)) return 4;
        String primaryA = a.split("-", 2)[0];
        String primaryB = b.split("-", 2)[0];
        return primaryA.equals(primaryB) ? 3 : 0;
    }
}
