/*
 * Holds the built-in document properties and writes the set ones into two property sections.
 * Serialize sends title through last-saved time to the summary section and category, manager and
 * company to the document-summary section, keyed by HPSF property ids. set skips nulls, so an
 * unset field yields no property at all.
 */
package Q;

import java.util.Date;

import org.apache.poi.hpsf.ClassID;
import org.apache.poi.hpsf.DocumentSummaryInformation;
import org.apache.poi.hpsf.SummaryInformation;
import org.apache.poi.hpsf.wellknown.PropertyIDMap;

/** The built-in document properties; null fields are left out. */
public class B_2 {
    /**
     * Format ids for the EI constructor when the two sections are built; FORMAT_ID[0] is the
     * document-summary id, while S_2 takes index 1 for user-defined properties.
     */
    public final ClassID GuidSummary = SummaryInformation.FORMAT_ID;
    public final ClassID GuidDocument = DocumentSummaryInformation.FORMAT_ID[0];
    public String m_title;
    public String m_subject;
    public String m_author;
    public String m_keywords;
    public String m_comments;
    public String m_lastAuthor;
    public String m_appName;
    public Date m_created;
    public Date m_lastSaved;
    public String m_category;
    public String m_manager;
    public String m_company;

    /** Fills the summary-information and document-summary-information sections. */
    public void Serialize(EI summary, EI docSummary) {
        set(summary, PropertyIDMap.PID_TITLE, m_title);
        set(summary, PropertyIDMap.PID_SUBJECT, m_subject);
        set(summary, PropertyIDMap.PID_AUTHOR, m_author);
        set(summary, PropertyIDMap.PID_KEYWORDS, m_keywords);
        set(summary, PropertyIDMap.PID_COMMENTS, m_comments);
        set(summary, PropertyIDMap.PID_LASTAUTHOR, m_lastAuthor);
        set(summary, PropertyIDMap.PID_APPNAME, m_appName);
        set(summary, PropertyIDMap.PID_CREATE_DTM, m_created);
        set(summary, PropertyIDMap.PID_LASTSAVE_DTM, m_lastSaved);
        set(docSummary, PropertyIDMap.PID_CATEGORY, m_category);
        set(docSummary, PropertyIDMap.PID_MANAGER, m_manager);
        set(docSummary, PropertyIDMap.PID_COMPANY, m_company);
    }

    /**
     * The value's runtime class picks the stored property type, so created and saved times go in
     * as Date.
     */
    private static void set(EI section, int id, Object value) {
        if (value != null) {
            section.setProperty(id, value);
        }
    }
}
