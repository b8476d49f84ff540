package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.PhoneLookup;
import android.telephony.PhoneNumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the phone's Contacts provider (authority com.android.contacts), which the host
 * lacks: contacts kept as rows of raw contact id, display name and number. It answers the lookups
 * that the app makes (a number's name, a name's number, a picked phone row) and takes the inserts
 * of a new contact. Tests register it with Robolectric.setupContentProvider.
 */
public class ContactsProvider extends ContentProvider {
    private static final int RAW_CONTACTS = 1;
    private static final int DATA = 2;
    private static final int PHONE_LOOKUP = 3;
    private static final int PHONES_FILTER = 4;
    private static final int PHONE_ROW = 5;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(ContactsContract.AUTHORITY, "raw_contacts", RAW_CONTACTS);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data", DATA);
        MATCHER.addURI(ContactsContract.AUTHORITY, "phone_lookup/*", PHONE_LOOKUP);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data/phones/filter/*", PHONES_FILTER);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data/phones/#", PHONE_ROW);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data/#", PHONE_ROW);
    }

    private static final class Contact {
        final long id;
        String name;
        String number;

        Contact(long id) {
            this.id = id;
        }
    }

    private final List<Contact> contacts = new ArrayList<Contact>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        switch (MATCHER.match(uri)) {
            case RAW_CONTACTS:
                Contact contact = new Contact(contacts.size() + 1);
                contacts.add(contact);
                return ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, contact.id);
            case DATA:
                long id = values.getAsLong(ContactsContract.Data.RAW_CONTACT_ID);
                Contact owner = contacts.get((int) id - 1);
                String mimeType = values.getAsString(ContactsContract.Data.MIMETYPE);
                if (StructuredName.CONTENT_ITEM_TYPE.equals(mimeType)) {
                    owner.name = values.getAsString(StructuredName.DISPLAY_NAME);
                } else if (Phone.CONTENT_ITEM_TYPE.equals(mimeType)) {
                    owner.number = values.getAsString(Phone.NUMBER);
                }
                return ContentUris.withAppendedId(ContactsContract.Data.CONTENT_URI, id);
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        String[] columns = projection != null ? projection : new String[] {Phone.NUMBER, Phone.DISPLAY_NAME};
        MatrixCursor cursor = new MatrixCursor(columns);
        int match = MATCHER.match(uri);
        String key = uri.getLastPathSegment();
        for (Contact contact : contacts) {
            boolean found;
            switch (match) {
                case PHONE_LOOKUP:
                    found = contact.number != null && PhoneNumberUtils.compare(contact.number, key);
                    break;
                case PHONES_FILTER:
                    found = contact.name != null && contact.number != null
                            && contact.name.toLowerCase().contains(key.toLowerCase());
                    break;
                case PHONE_ROW:
                    found = contact.id == Long.parseLong(key);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown URI " + uri);
            }
            if (found) {
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    // PhoneLookup.DISPLAY_NAME and Phone.DISPLAY_NAME are both "display_name".
                    row[i] = columns[i].equals(PhoneLookup.DISPLAY_NAME) ? contact.name
                            : columns[i].equals(Phone.NUMBER) ? contact.number : null;
                }
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every URI in this stub, whereas Android's Contacts provider gives the
        // MIME type of the matched URI.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes nothing and returns 0 in this stub, whereas Android's Contacts provider removes
        // the matching rows and returns how many it removed.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Changes nothing and returns 0 in this stub, whereas Android's Contacts provider updates
        // the matching rows and returns how many it changed.
        return 0;
    }
}
