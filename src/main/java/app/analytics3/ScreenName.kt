/*
 * Defines a fixed set of screen names as a class hierarchy, where each object carries its display
 * string in `name`. Grouped screens sit in sealed subclasses, and each group constructor puts a
 * group prefix in front of the suffix its leaf passes, so a leaf supplies only its own part.
 * Ungrouped screens pass their full string directly. Most leaves offer a companion `instance` for
 * reuse, while NewsOverviewScreen is built per category, and every `name` is fixed at
 * construction.
 */
package app.analytics3

/**
 * The class is abstract rather than sealed, so subclasses can also be declared outside this
 * hierarchy. `name` is the only state they share.
 */
abstract class ScreenName(val name: String) {

    /**
     * The group prefix is joined with " - ", so StartPage gives "Start - Start" and CookiewallPage
     * gives "Start - Cookiewall".
     */
    sealed class StartScreen(name: String) : ScreenName("Start - $name") {
        class StartPage() : StartScreen("Start") {
            companion object {
                /**
                 * Leaf classes are plain classes, so equality is by reference. A check against
                 * `instance` matches only that same object, not a freshly built StartPage().
                 */
                val instance = StartPage()
            }
        }
        class CookiewallPage() : StartScreen("Cookiewall") {
            companion object {
                val instance = CookiewallPage()
            }
        }
    }

    /**
     * WelcomePage here yields "Onboarding - Welkom", which differs from LoginWelcomePage's "Login
     * - Welkom" even though both pass "Welkom".
     */
    sealed class OnboardingScreen(name: String) : ScreenName("Onboarding - $name") {
        class WelcomePage() : OnboardingScreen("Welkom") {
            companion object {
                val instance = WelcomePage()
            }
        }
        class SharePage() : OnboardingScreen("Deel en bewaar") {
            companion object {
                val instance = SharePage()
            }
        }
        class PuzzlesPage() : OnboardingScreen("Puzzels") {
            companion object {
                val instance = PuzzlesPage()
            }
        }
        class MediaPage() : OnboardingScreen("Media") {
            companion object {
                val instance = MediaPage()
            }
        }
        class PushNotificationsPage() : OnboardingScreen("Push-meldingen") {
            companion object {
                val instance = PushNotificationsPage()
            }
        }
        class NewspaperPage() : OnboardingScreen("Krant") {
            companion object {
                val instance = NewspaperPage()
            }
        }
    }

    sealed class LoginScreen(name: String) : ScreenName("Login - $name") {
        class LoginWelcomePage() : LoginScreen("Welkom") {
            companion object {
                val instance = LoginWelcomePage()
            }
        }
        class LoginPage() : LoginScreen("Login") {
            companion object {
                val instance = LoginPage()
            }
        }
        class ForgotPasswordPage() : LoginScreen("Wachtwoord vergeten?") {
            companion object {
                val instance = ForgotPasswordPage()
            }
        }
        class PasswordMailSentPage() : LoginScreen("Nieuw wachtwoord mail verstuurd") {
            companion object {
                val instance = PasswordMailSentPage()
            }
        }
    }

    /**
     * RegisterPage repeats the group word, giving "Registreren - Registreren".
     */
    sealed class RegisterScreen(name: String) : ScreenName("Registreren - $name") {
        class RegisterPage() : RegisterScreen("Registreren") {
            companion object {
                val instance = RegisterPage()
            }
        }
        class RegisteredPage() : RegisterScreen("Geregistreerd") {
            companion object {
                val instance = RegisteredPage()
            }
        }
    }

    /**
     * Unlike the other screens, this is a data class with no shared instance. Equality and
     * hashCode compare category and isFirstPage, so two values for "Sport" that differ only in
     * isFirstPage are unequal although both names are "Nieuwsoverzicht - Sport".
     */
    data class NewsOverviewScreen(val category: String, val isFirstPage: Boolean) :
        ScreenName("Nieuwsoverzicht - $category") {
        /**
         * toString returns the TeaserList form with both fields rather than `name`, so code that
         * needs the screen string must read `name`.
         */
        override fun toString(): String = "TeaserList(category=$category, isFirstPage=$isFirstPage)"
    }

    /**
     * No separator is added after "Epaper", so each suffix supplies its own: " - Downloads"
     * becomes "Epaper - Downloads".
     */
    sealed class EpaperScreen(name: String) : ScreenName("Epaper$name") {
        class EpaperOverviewPage(): EpaperScreen(" - Overzicht") {
            companion object {
                val instance = EpaperOverviewPage()
            }
        }
        class EpaperDownloadsPage(): EpaperScreen(" - Downloads") {
            companion object {
                val instance = EpaperDownloadsPage()
            }
        }
        class EpaperArticlePage(): EpaperScreen(" - Artikelpagina") {
            companion object {
                val instance = EpaperArticlePage()
            }
        }
        /**
         * The empty suffix leaves the name as plain "Epaper".
         */
        class EpaperPage(): EpaperScreen("") {
            companion object {
                val instance = EpaperPage()
            }
        }
        class EpaperPaywallPage(): EpaperScreen(" - Paywall") {
            companion object {
                val instance = EpaperPaywallPage()
            }
        }
    }

    /**
     * As with EpaperScreen, the suffix carries its own " - ", giving e.g. "Norberex - Paywall".
     */
    sealed class NorberexScreen(name: String) : ScreenName("Norberex$name") {
        class NorberexOverviewPage(): NorberexScreen(" - Overzicht") {
            companion object {
                val instance = NorberexOverviewPage()
            }
        }

        class NorberexArticlePage(): NorberexScreen(" - Artikelpagina") {
            companion object {
                val instance = NorberexArticlePage()
            }
        }

        class NorberexPaywallPage(): NorberexScreen(" - Paywall") {
            companion object {
                val instance = NorberexPaywallPage()
            }
        }
    }

    /**
     * From here on, screens extend ScreenName directly with their full string. Any " - " inside
     * them, as in "Podcast - Paywall" or "Zoeken - Zoeken", is part of the literal and is not
     * added by a group prefix.
     */
    class ArticlePage(): ScreenName("Artikelpagina") {
        companion object {
            val instance = ArticlePage()
        }
    }

    class PaywallPage(): ScreenName("Paywall") {
        companion object {
            val instance = PaywallPage()
        }
    }

    class PodcastPage(): ScreenName("Podcast") {
        companion object {
            val instance = PodcastPage()
        }
    }

    class PodcastPaywallPage(): ScreenName("Podcast - Paywall") {
        companion object {
            val instance = PodcastPaywallPage()
        }
    }

    class ReadingListPage(): ScreenName("Mijn leeslijst") {
        companion object {
            val instance = ReadingListPage()
        }
    }

    class SettingsPage(): ScreenName("Instellingen") {
        companion object {
            val instance = SettingsPage()
        }
    }

    class SundayNotificationPage(): ScreenName("Zondagmelding") {
        companion object {
            val instance = SundayNotificationPage()
        }
    }

    class SearchPage(): ScreenName("Zoeken - Zoeken") {
        companion object {
            val instance = SearchPage()
        }
    }

    class PushNotificationPage() : ScreenName("push notification") {
        companion object {
            val instance = PushNotificationPage()
        }
    }

    /**
     * The puzzle screens share the "Puzzel - " text only through their literals. No puzzle group
     * class exists, so they cannot be matched as one sealed type the way the grouped screens can.
     */
    class PuzzleOverviewPage() : ScreenName("Puzzel - Overzicht") {
        companion object {
            val instance = PuzzleOverviewPage()
        }
    }

    class PuzzleDetailPage() : ScreenName("Puzzel - Detail") {
        companion object {
            val instance = PuzzleDetailPage()
        }
    }
}
