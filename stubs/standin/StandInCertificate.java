/*
 * Part of the backend stand-in (BackendStandIn): its TLS key and certificate, for 127.0.0.1,
 * made with keytool for these tests (a PKCS12 store, password "standin"). The same certificate is
 * the app's bundled raw certificate resources (src/main/res/raw/*.pem), which ApiFactory and
 * ApiClient trust alone, so the app accepts the stand-in when it serves HTTPS.
 */
package standin;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.util.Base64;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

class StandInCertificate {

    private static final char[] PASSWORD = "standin".toCharArray();
    private static final String PKCS12 = ""
            + "MIIKlgIBAzCCCkAGCSqGSIb3DQEHAaCCCjEEggotMIIKKTCCBbAGCSqGSIb3DQEHAaCCBaEEggWdMIIFmTCCBZUGCyqGSIb3DQEM"
            + "CgECoIIFQDCCBTwwZgYJKoZIhvcNAQUNMFkwOAYJKoZIhvcNAQUMMCsEFFBRnn12/Wend+Cmfwb+4FZswdyAAgInEAIBIDAMBggq"
            + "hkiG9w0CCQUAMB0GCWCGSAFlAwQBKgQQmT4/tQujzM+qdamoD6CiLgSCBNDpduIGUg88MnAFp624g9CWXx6GPdmy/itG9R+4sUcb"
            + "0cRmb2sEr3BxywkTtG94V0uBU/YmgrIj3vncgiSDC5jRsA66Amjgut0P3XL72i3+HzMPvL3KpHYk4fgWRmAwYWBznuTTDy73XO9N"
            + "7RFgYf1K+wK4boFuu852Z0zIWACPlEtJuW9nKeKYJCsJGCMMCdk74Mcsq7idoUlhk+zmUrK+fvqtofa9WaM1RNi3lr/iQt1tT+Tz"
            + "Xyyx8z21Dx8ojElXpkwq8R8/07ibSgpckbwF4ouat2gbPDLa/NYTAlwIWF11o1NGGBGSow6W0v50mD/IrVm2z3uCXg1qyfqT3ktP"
            + "2gATc3cOFwPqXSH4zmAI035b/L+rqChaU2e07RlmnnZ/o8H3iW4suNrZN9NloRPP55P6mZeKFLKSgpwjKplIn85CWAznuN8Y+/1l"
            + "smxheOKKKVyns4XmnW7FsG+Dox0VkJsAuHTHdkkv0C9P/iVPao/Y52Mdt37ARqdepuudLWk9dBIL4sLOeBzxNeIbAi7g6CrGv0aB"
            + "twW56SYKx67lKXK8l08y2I0HDl9yYGZAsLaFxRY4VNdHgiEZrHt5xukzOgAxpk+lEltc3/SINqc04oWzD2D1kPWaKu7lg2zqIdCc"
            + "i5fSn/+xZjgx1xNmIWjwu4NkNNoZHHxlAw0ZsbRKvYiinbLgLA3kUkeUXhafJWJ2500BKUI4feDRp0TfBkNCGU2wihXYeio4Q26M"
            + "GyNfve7uK6vAm5QNCmaTC2IiWXn1sNc/6/iNbXdD4LHxbzqIhlZ216ulczVYiou88N0CVdArVOz2h9lVITLi9rKVffWtbuUa8a7U"
            + "Rsw737kpUShvJpiSV+pLgdrxl1Vikk7cjPFkNZvVKwpHeoN1lEEbYOqG9kzNJ8QOZZ/pF5sKUYG5DZb+5WLL0Mkk0Q20eVE1UkUh"
            + "guewhm+Fpk1yQwyxiV25YLmqMvLtZNt3s+nNG2NhePqB/jR8HMkhk6hjoMHnyHqew2nA086mljoxWW4on7p1XtH/jFWj3TaOzsBR"
            + "tCWJMVzLuGLSrPSGWyHmtjQsZrZGHrYKx4pInVaWdI+04I5mVwUkjkdkrebur2FNFtZqLO7L2orNF7v7mqXOwn8TBb63atpzAerQ"
            + "px2GGHfuT7u5uLHG0q8T+tLk2FxEtT971x0afcJZioFufQklQMRADvq9hkw5BoqlR0N5PAK5l5BFUQB1sjQpDVLHgphlFTFKZkSO"
            + "AK2EcV7y4BKb03G/VmG33yfoEE1/TcSfxxZG7YR/FY8U3IdGjk/5xem23Q+O9AgtoLKzTygdIk9kmSqm6fHhDokfQ13h3q/XrNMk"
            + "HJGLiS7+tWbaglerDK4pOmEsQKoFe1E/Pvn9J852Pz94tcBA21XDuOJcmgWntR3MszB+oIuLo5DZ7H0lR+j5VnoilhJ6Z8WTvvhJ"
            + "mdShOdboIAZaRHyIE5wvgtD4Xla1uq1aDV5f/zlaVS0+OqqUo04cs/VhZ/bknbZOS0KYbNmc8eXAU2deXQYpmdbEEIIEdxL8UifL"
            + "fxg7f4VwQfHsKHFUigGByAtp9WvmJxeXjPZKmYVsp5F7zCJ/pxXOl77mL3apMGg6a+CxLRy2djQAKqKzlLk6ZaMahJxASyQk6Qzk"
            + "VzFCMB0GCSqGSIb3DQEJFDEQHg4AcwB0AGEAbgBkAGkAbjAhBgkqhkiG9w0BCRUxFAQSVGltZSAxNzk3Mjc5NzA5MjE2MIIEcQYJ"
            + "KoZIhvcNAQcGoIIEYjCCBF4CAQAwggRXBgkqhkiG9w0BBwEwZgYJKoZIhvcNAQUNMFkwOAYJKoZIhvcNAQUMMCsEFM+aTK9A5Qoj"
            + "GhCPx4GcDU2LX6OpAgInEAIBIDAMBggqhkiG9w0CCQUAMB0GCWCGSAFlAwQBKgQQBLzkYvUEPi9srZf7vnuto4CCA+D11KCqQApx"
            + "Lp4rMe3o9XoQa4WRPB7kV3taoqw18qugDml2U2pY7RSXzvFQbDijSoqo0KrLaBAuno/qhFDQIyPJT8caRpCbvIDQLTJuUzLA3Vz/"
            + "PM3uJkzGimH4L/J7Et/KR77s7mVaw5yFY6cVNkVP3by1Qn8z2EcARiUw+k4jur1+tlc8gd1kByOn2Tap40hVIGxxwlDRYIEYQC7d"
            + "uq2IZNJDvYnA9qvJUrNr/T750ImzluQoJAWwdS/1xQ1wzYHQ6EgS46aGeWoZrXl9QkM4VfcRzLQwMmZotjYI9Rbj2lMNHk2H66FO"
            + "/gnwHWHBNGJBBY/vftNu1E788O6F7nhkV5AnlhHq7TfgSH1qFC0IonY5dUKFOuVVzYELKYRdY0+hBU1xIvA9WgA2D2hESg+hJdla"
            + "MdSzQynofeMbNwhqsg/C8ii1XR4Yw1Myf+mvmDSg+/TdRrRt75EnaRFoLln8lc3DMpqtw5r/4fmWXsCFrpCwOPgH+aXGOs7oLoEG"
            + "1Q5WlG58nIQxT15Qx25o5GlD9FkoV00F9NJfLk3IWI8PdzZye3gaPO++jEmOsrrPqxL1lXxdeUr9h2Kmq6uT+u6VbSeE1S8X7RmA"
            + "5/k5t2GmNXJhSIdxO1l8x+H5lKiZxQQckUeK7EhJtXTwceqCXf+KcaPvH5kjdGCV6T4sLlgJMZc/28tg+DsXrUYmJMMs3U8lgbZr"
            + "5qUltIil1boK9Dw7gx43u8QSrsUk1ELVmmmzBMF3Ex+u+iakvEVCLHdtd44skXGH6H3EvFzxXWYoKSzrtPErENMmFomNlplb6z7W"
            + "VklC9Hni8DQv98hbnHMolcqEFRoJn1rLV4J5CZR+H9qFgrjrgAP03/0aTBETB7YoJ+GSMIUbK+Ge4d6tudr5uXbOIg9lpmgn1skV"
            + "hZA7FA0G0kzfo05yemsvATwuk9J4UkZMbiI8DsbKY3rSyxDrBQ7fmhJ27UrD5InpvCp5WgIhHfAMvwrn7TAG6AYiwVQ7afZe03+T"
            + "fH2LFTeqP7umHqkTY+UXc5A1MMXMUqoLDJoJAZ/LDmJklFhXCD5o0GOs9hcX++Qhw/HUBCdOK0Ccp8WRRi9m8SglQibpcS9QNjRu"
            + "Lqlgqcula8Lz9C41s5QZw3HsEPS5avtgKP0mluObZLo6ynEpYqWAN+DL/AzV+Feso/D1YZ2x1rm06JCNWRuYSfcV1s9sPpN3lW5c"
            + "NvGbOn3myudemzvA8fLaEtmwRAounaqLW83esYbQn4//BfLT1zHFSo7CVlV1ZYUQmHLIn02rl/ATLwYP6NXUuvsnfd8Bsbwy6NE9"
            + "D2v9BnvAHZCvFTBNMDEwDQYJYIZIAWUDBAIBBQAEIAUVVWMCfDvCTMyJlB5xovYu/AnV7/nDfUs2NNnU0tAhBBSv2mdHk8YHFflW"
            + "kq5DdHdF710+NAICJxA=";

    static SSLContext sslContext() throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(new ByteArrayInputStream(Base64.getDecoder().decode(PKCS12)), PASSWORD);
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }
}
