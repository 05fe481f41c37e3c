package int_.rimes.tnsmart;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Fetches a URL with HttpURLConnection and writes the response body to a file.
 */
public class FileDownloader {

    /**
     * 1024 * 1024 = 1048576 bytes read per call.
     */
    private static final int MEGABYTE = 1024 * 1024;

    /**
     * The target file is created or overwritten.
     * Errors are printed and give null.
     */
    public static String downloadFile(String fileUrl, File file){
        HttpURLConnection urlConnection = null;
        FileOutputStream fileOutput = null;
        try {

            URL url = new URL(fileUrl);
            urlConnection = (HttpURLConnection)url.openConnection();

            //connect
            urlConnection.connect();

            //Stream used for reading the data from the internet
            InputStream inputStream = urlConnection.getInputStream();

            fileOutput = new FileOutputStream(file);

            //this is the total size of the file which we are downloading

            //create a buffer...
            byte[] buffer = new byte[MEGABYTE];
            int bufferLength = 0;

            // read returns -1 at end of stream, which ends the loop.
            while((bufferLength = inputStream.read(buffer)) > 0 ){
                fileOutput.write(buffer, 0, bufferLength);

            }
            //close the output stream when complete //
            fileOutput.close();

        } catch (final FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (final MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (final IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // the file and the connection are released on every path
            try {
                if (fileOutput != null) {
                    fileOutput.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        // The path is returned only when the whole body was written.
        return file.toString();
    }

}
