/*
 * Backs the list of suggested apps. Each row shows an app name, its points, an Install or
 * Installed label, and an icon loaded from a URL; tapping a row opens the app's store page. The
 * row text comes from four lists read once from ApListDataBase, while the row count and icon URLs
 * come from the list passed in. All of these are indexed by row position, so they must follow the
 * same app order and be at least as long as data.
 */
package com.zennolix.appinstall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sportsmania.telredex.R;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class LazyImageLoadAdapter extends BaseAdapter {
	
    private Activity activity;
    private List<String> data;
    /**
     * The inflater is static, so each new adapter replaces it for every instance.
     */
    private static LayoutInflater inflater=null;
    public ImageLoader imageLoader;
    int pos;
    ApListDataBase adb;
    Context context;
    List<String> points,app_names,app_packages,status;
    public LazyImageLoadAdapter(Activity a, List<String> d, Context context) {
        activity = a;
        data=d;
        this.context=context;
        adb=new ApListDataBase(activity.getApplicationContext());
        points=new ArrayList<String>(adb.getPoints());
        app_names=new ArrayList<String>(adb.getAppNames());
        app_packages=new ArrayList<String>(adb.getAppPackages());
        status=new ArrayList<String>(adb.getStatus());
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // imageLoader is created only below API 21. On newer devices it stays null, and getView
        // takes the LoadImage path instead.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP)
        imageLoader=new ImageLoader(activity.getApplicationContext());
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        return position;
    }
    
    static class ViewHolder {
		public ImageView image;
		public TextView text;
		public TextView text1;
		public Button  install_icon;
	}

    @SuppressLint("InflateParams") 
    public View getView(final int position, View convertView, ViewGroup parent) {
       pos=position;
        final ViewHolder holder;
        // A recycled row keeps its ViewHolder in its tag, so views are looked up only once per
        // inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.app_install_list_row, null);

            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.app_name);
            holder.text1 = (TextView) convertView.findViewById(R.id.points);
          	holder.image = (ImageView) convertView.findViewById(R.id.app_icon);
          	holder.install_icon=(Button)convertView.findViewById(R.id.install_icon);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
            // These lines run for new and recycled rows alike; only the holder assignment above
            // belongs to the else.
            holder.text.setText(app_names.get(position));
            holder.text1.setText(points.get(position)+"  Points");
            final ImageView image = holder.image;
            // Any other status, such as "Uninstalled" or "Before", shows "Install".
            if(status.get(position).equalsIgnoreCase("Installed")){
            	holder.install_icon.setText("Installed");
            }
            else{
            	holder.install_icon.setText("Install");
            }
            // imageLoader only exists below API 21
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
            new LoadImage(context,data.get(position),image).execute();
            else
            imageLoader.DisplayImage(data.get(position), image);
           
        // A new listener replaces the old one on every bind, so a recycled row opens the package
        // for its current position, captured through the final parameter.
        convertView.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				final String appPackageName=app_packages.get(position);
				 try {
			            // The market URI is tried first. If no activity handles it,
			            // ActivityNotFoundException leads to the https store page.
			            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not
			            // an Activity.
			            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
			            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			            context.startActivity(intent);
			        } catch (ActivityNotFoundException anfe) {
			            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
			            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			            context.startActivity(intent);
			        }
				
			}
		});
        return convertView;
    }
    
    /**
     * Downloads one icon off the UI thread and sets it as the view's background. Nothing is
     * cached, so every bind downloads the icon again.
     */
    class LoadImage extends AsyncTask<Void, Void, Void> {
        private String url;
        private ImageView img;
        private Drawable d;
        /**
         * doInBackground gets its resources from the adapter's context field, which is reachable
         * because LoadImage is an inner class.
         */
        public LoadImage(Context context,String url,ImageView imageView) { 
        	this.url = url;
        	this.img=imageView;
            }
        @Override
        protected void onPreExecute() {
        }
 
        @Override
        protected Void doInBackground(Void... params) {
            Bitmap bitmap;
            // try-with-resources closes the stream. Any failure, including a malformed URL, is
            // swallowed and leaves d null.
            try (InputStream in = (InputStream)new URL(url).getContent()) {
                bitmap = BitmapFactory.decodeStream(in);
                d = new BitmapDrawable(context.getResources(), bitmap);
            } catch (Exception e) {
                
            }
            return null;
        }
        // The view is set on the UI thread, once the image has loaded.
        @Override
        protected void onPostExecute(Void result) { 
            // When d is null, the view keeps whatever background it already had.
            if (d != null) {
                img.setBackgroundDrawable(d);
            }
        } 
    }
}
