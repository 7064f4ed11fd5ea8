// Stand-in for firebase-dynamic-links (not served by any registry): builds a short link under
// the given domain prefix, with a stable code derived from the long link; nothing is sent
// anywhere.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DynamicLink {
    private DynamicLink() {
    }

    public static final class Builder {
        private Uri longLink;
        private String domainUriPrefix;

        Builder() {
        }

        public Builder setLongLink(Uri longLink) {
            this.longLink = longLink;
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix;
            return this;
        }

        public Task<ShortDynamicLink> buildShortDynamicLink() {
            if (longLink == null || domainUriPrefix == null) {
                return Tasks.forException(
                        new IllegalArgumentException("Long link or domain URI prefix is missing."));
            }
            String prefix = domainUriPrefix.contains("://") ? domainUriPrefix : "https://" + domainUriPrefix;
            if (prefix.endsWith("/")) {
                prefix = prefix.substring(0, prefix.length() - 1);
            }
            // The suffix is the long link's hash read as an unsigned 32-bit number in base 36
            // (hash -1 gives "1z141z3"); the real library gets it from the Firebase service.
            String code = Long.toString(longLink.toString().hashCode() & 0xffffffffL, 36);
            final Uri shortLink = Uri.parse(prefix + "/" + code);
            final Uri previewLink = Uri.parse(shortLink + "?d=1");
            return Tasks.<ShortDynamicLink>forResult(new ShortDynamicLink() {
                @Override
                public Uri getShortLink() {
                    return shortLink;
                }

                @Override
                public Uri getPreviewLink() {
                    return previewLink;
                }
            });
        }
    }
}
