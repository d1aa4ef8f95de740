// Stand-in for a Media3 component told the preferred language, written from its implementer here.
package text;

public interface LanguageAware {
    void setLanguage(String language);
}
