/*
 * Builds the app's single screen in code, with no layout resource. onCreate walks the phrasebook
 * list and adds a title label, a description label and one PhraseCardView per phrase for each
 * category, all into one vertical LinearLayout inside a ScrollView. The small helpers below
 * convert dp to pixels and make styled TextViews and rounded backgrounds, and the card and speaker
 * views use them too. A TextToSpeech engine created in onCreate is switched to Hungarian once it
 * reports success. A tap on a card speaks that card's Hungarian text through it, and onDestroy
 * shuts the engine down.
 */
package com.meltavex.lesrougeetbleudebudapest

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import java.util.Locale

/**
 * Short aliases for the layout size constants, used when the content column is added to the
 * ScrollView.
 */
private const val match = LinearLayout.LayoutParams.MATCH_PARENT

private const val wrap = LinearLayout.LayoutParams.WRAP_CONTENT

/**
 * Static screen content, shown in list order. Each Phrase holds the French text, the Hungarian
 * text and a pronunciation hint. The Hungarian string is also what the speech engine reads aloud,
 * so it must stay plain Hungarian text.
 */
internal val phrasebook = listOf(
    PhraseCategory(
        title = "Bases",
        description = "Les formules utiles dès l'arrivée",
        phrases = listOf(
            Phrase("Bonjour", "Jó napot", "yo nah-pot"),
            Phrase("Salut", "Szia", "see-ah"),
            Phrase("S'il vous plaît", "Kérem", "kay-rem"),
            Phrase("Merci", "Köszönöm", "kuh-suh-nuhm"),
            Phrase("Au revoir", "Viszontlátásra", "vee-sont-laa-taash-rah"),
            Phrase("Oui", "Igen", "ee-ghen"),
            Phrase("Non", "Nem", "nem")
        )
    ),
    PhraseCategory(
        title = "Aide linguistique",
        description = "Quand la conversation devient compliquée",
        phrases = listOf(
            Phrase("Je ne parle pas hongrois", "Nem beszélek magyarul", "nem beh-say-lek moh-dyor-ool"),
            Phrase("Parlez-vous français ?", "Beszél franciául?", "beh-sayl fron-tsee-aa-ool"),
            Phrase("Parlez-vous anglais ?", "Beszél angolul?", "beh-sayl on-go-lool"),
            Phrase("Je ne comprends pas", "Nem értem", "nem ayr-tem"),
            Phrase("Pouvez-vous répéter ?", "Meg tudná ismételni?", "meg tood-na eesh-may-tel-nee"),
            Phrase("Plus lentement, s'il vous plaît", "Lassabban, kérem", "losh-shob-bon kay-rem")
        )
    ),
    PhraseCategory(
        title = "Argent",
        description = "Prix, achats et petits moments gênants",
        phrases = listOf(
            Phrase("Combien ça coûte ?", "Mennyibe kerül?", "men-nyee-beh keh-rool"),
            Phrase("C'est trop cher", "Ez túl drága", "ez tool draa-gah"),
            Phrase("Je peux payer par carte ?", "Fizethetek kártyával?", "fee-zeh-the-tek kar-tyaa-val"),
            Phrase("Vous prenez l'espèce ?", "Elfogad készpénzt?", "el-fo-god kays-paynst"),
            Phrase("Je n'ai pas assez d'argent", "Nincs elég pénzem", "neench eh-layg pay-zem")
        )
    ),
    PhraseCategory(
        title = "Manger et boire",
        description = "Bars, cafés et restaurants à Budapest",
        phrases = listOf(
            Phrase("Une eau, s'il vous plaît", "Egy vizet kérek", "edj vee-zet kay-rek"),
            Phrase("Une bière, s'il vous plaît", "Egy sört kérek", "edj shuhrt kay-rek"),
            Phrase("L'addition, s'il vous plaît", "A számlát kérem", "oh saam-laat kay-rem"),
            Phrase("Nous sommes deux", "Ketten vagyunk", "ket-ten vah-dyoonk"),
            Phrase("Où est le bar le plus proche ?", "Hol van a legközelebbi bár?", "hol von oh leg-kuh-zeh-leb-bee baar"),
            Phrase("Santé !", "Egészségedre!", "eh-gaysh-shay-ged-reh"),
            Phrase("Sans glaçons, s'il vous plaît", "Jég nélkül, kérem", "yayg nayl-kool kay-rem"),
            Phrase("Je suis végétarien", "Vegetáriánus vagyok", "veh-geh-taa-ree-aa-noosh vah-dyok")
        )
    ),
    PhraseCategory(
        title = "Directions",
        description = "Se repérer autour de Budapest",
        phrases = listOf(
            Phrase("Où sont les toilettes ?", "Hol van a mosdó?", "hol von oh mosh-do"),
            Phrase("Où est le stade ?", "Hol van a stadion?", "hol von oh shtah-dee-on"),
            Phrase("Où est la Puskás Aréna ?", "Hol van a Puskás Aréna?", "hol von oh poosh-kaash ah-ray-nah"),
            Phrase("Où est le Parlement hongrois ?", "Hol van a Magyar Parlament?", "hol von oh moh-dyor poh-lah-ment"),
            Phrase("Où est le pont des Chaînes ?", "Hol van a Lánchíd?", "hol von oh laan-heed"),
            Phrase("Où est la station de taxis ?", "Hol van a taxiállomás?", "hol von oh tok-see-aa-lo-maash"),
            Phrase("Emmenez-moi à mon hôtel", "Vigyen a szállodámhoz, kérem", "vee-dyen oh saa-lo-daam-hoz kay-rem"),
            Phrase("Je suis perdu", "Eltévedtem", "el-tay-ved-tem"),
            Phrase("C'est loin ?", "Messze van?", "mes-seh von")
        )
    ),
    PhraseCategory(
        title = "Anti-galère",
        description = "Pour gérer l'insistance ou l'inconfort",
        phrases = listOf(
            Phrase("Non, merci", "Nem, köszönöm", "nem kuh-suh-nuhm"),
            Phrase("Je n'en veux pas", "Nem kérem", "nem kay-rem"),
            Phrase("Laissez-moi tranquille", "Hagyjon békén", "hodj-yon bay-kayn"),
            Phrase("Partez", "Menjen el", "men-yen el"),
            Phrase("Ne me touchez pas", "Ne érjen hozzám", "neh ayr-yen hoz-zaam"),
            Phrase("Arrêtez", "Álljon meg", "aal-yon meg"),
            Phrase("Je vais appeler la police", "Hívom a rendőrséget", "hee-vom oh ren-duhr-shay-get")
        )
    ),
    PhraseCategory(
        title = "Jour de match",
        description = "Pour les supporters en déplacement",
        phrases = listOf(
            Phrase("Allez les Rouge et Bleu !", "Hajrá, Rouge et Bleu!", "hoy-raa roozh ay bleh"),
            Phrase("Nous allons au match", "Megyünk a meccsre", "meh-dyoonk oh metch-reh"),
            Phrase("Nous sommes supporters de football", "Futballszurkolók vagyunk", "foot-bol-soor-ko-lok vah-dyoonk"),
            Phrase("À quelle heure est le coup d'envoi ?", "Mikor kezdődik a meccs?", "mee-kor kez-duh-dik oh metch"),
            Phrase("Où est l'entrée ?", "Hol van a bejárat?", "hol von oh beh-yaa-rot"),
            Phrase("Où est ma place ?", "Hol van a helyem?", "hol von oh hey-yem"),
            Phrase("On a gagné !", "Nyertünk!", "nyer-toonk"),
            Phrase("Bonne chance !", "Sok szerencsét!", "shok seh-ren-chayt")
        )
    ),
    PhraseCategory(
        title = "Urgence",
        description = "Pour les situations sérieuses",
        phrases = listOf(
            Phrase("J'ai besoin d'aide", "Segítségre van szükségem", "sheh-geet-shayg-reh von sook-shay-gem"),
            Phrase("Appelez la police", "Hívja a rendőrséget", "heev-yah oh ren-duhr-shay-get"),
            Phrase("Appelez une ambulance", "Hívjon mentőt", "heev-yon men-tuht"),
            Phrase("J'ai besoin d'un médecin", "Orvosra van szükségem", "or-vosh-rah von sook-shay-gem"),
            Phrase("Où est l'hôpital ?", "Hol van a kórház?", "hol von oh kor-haaz"),
            Phrase("J'ai perdu mon passeport", "Elvesztettem az útlevelem", "el-ves-teh-tem oz oot-leh-veh-lem")
        )
    )
)

/**
 * Multiplies by the screen density and truncates toward zero. At density 2.625, dp(16) is 42 and
 * dp(5) is 13, since 13.125 is cut down.
 */
internal fun View.dp(value: Int): Int =
    (value * resources.displayMetrics.density).toInt()

/**
 * Same conversion for code that has a Context but no View, such as the padding set while the
 * activity builds its layout.
 */
internal fun Context.dp(value: Int): Int =
    (value * resources.displayMetrics.density).toInt()

/**
 * The size is in sp, so the text follows the user's font scale. style is a Typeface constant such
 * as BOLD or NORMAL, applied to the sans-serif family. Callers may still override the size or
 * typeface afterwards.
 */
internal fun Context.label(
    value: String,
    size: Float,
    color: Int,
    style: Int
): TextView = TextView(this).apply {
    text = value
    textSize = size
    setTextColor(color)
    typeface = Typeface.create(Typeface.SANS_SERIF, style)
    includeFontPadding = true
}

/**
 * radius and strokeWidth are taken as pixels, so callers convert them with dp first.
 */
internal fun rounded(
    fill: Int,
    radius: Float,
    stroke: Int,
    strokeWidth: Int
): GradientDrawable = GradientDrawable().apply {
    shape = GradientDrawable.RECTANGLE
    setColor(fill)
    cornerRadius = radius
    setStroke(strokeWidth, stroke)
}

/**
 * Float version of dp with no truncation, for drawing sizes and shadow offsets where fractions
 * matter.
 */
internal fun View.dpF(value: Float): Float =
    value * resources.displayMetrics.density

/**
 * Cancels the user's font scale up to 1.15 and lets text grow only beyond that, because
 * scaledDensity is density times fontScale. At density 2 with 28f, a fontScale of 1.0 gives 56px
 * and 1.15 still gives 56px. A fontScale of 1.3 gives 28 × 2.6 / 1.15 ≈ 63px.
 */
internal fun View.scaled(value: Float): Float {
    val fontScale = resources.configuration.fontScale.coerceAtMost(1.15f)
    return value * resources.displayMetrics.scaledDensity / fontScale
}

/**
 * The one screen: a header, then every category of phrasebook with a card per phrase. A tap on a
 * card speaks its Hungarian.
 */
class MainActivity : Activity() {
    /**
     * Created in onCreate and released in onDestroy. Every card's click lambda calls it.
     */
    private lateinit var tts: TextToSpeech

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialization finishes asynchronously. The Hungarian locale is set only when the status
        // is SUCCESS, so on failure no language is set.
        tts = TextToSpeech(this) { status ->
            if (status == TextToSpeech.SUCCESS) {
                tts.language = Locale("hu", "HU")
            }
        }

        // Vertical column that receives the logo, the headers and the cards in the order they are
        // added.
        val content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(16), dp(20), dp(16), dp(20))
        }
        // Logo at a fixed 96dp square.
        content.addView(ImageView(this).apply {
            setImageResource(R.drawable.rouge_bleu_budapest_logo)
        }, LinearLayout.LayoutParams(dp(96), dp(96)))
        // label first sets 28sp, then the pixel size from scaled replaces it. The app name
        // therefore grows with large font settings only beyond the 1.15 cap.
        content.addView(label(getString(R.string.app_name), 28f, Colors.navy, Typeface.BOLD).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, scaled(28f))
        })
        // Each category gets a title, a description and its cards, in phrasebook order.
        for (category in phrasebook) {
            content.addView(label(category.title, 22f, Colors.red, Typeface.BOLD).apply {
                setPadding(0, dp(18), 0, 0)
            })
            content.addView(label(category.description, 14f, Colors.ink, Typeface.NORMAL).apply {
                setPadding(0, 0, 0, dp(8))
            })
            // index == 0 gives the first card of each category the primary style. No layout params
            // are passed here, so each card keeps its own full-width params with a 10dp bottom
            // margin.
            category.phrases.forEachIndexed { index, phrase ->
                content.addView(PhraseCardView(this, phrase, index == 0) {
                    // QUEUE_FLUSH drops any phrase still being spoken, so a new tap is heard at
                    // once. The Hungarian text doubles as the utterance id.
                    tts.speak(phrase.translated, TextToSpeech.QUEUE_FLUSH, null, phrase.translated)
                })
            }
        }
        // The column's height is wrap, so it can grow past the screen and the ScrollView scrolls
        // it.
        setContentView(ScrollView(this).apply {
            addView(content, LinearLayout.LayoutParams(match, wrap))
        })
    }

    override fun onDestroy() {
        // Releases the engine's resources before the activity is destroyed.
        tts.shutdown()
        super.onDestroy()
    }
}
