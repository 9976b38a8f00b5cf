// The build's Android step, run by gmavenplus before compiling:
// 1. each AAR dependency is unpacked and its classes.jar takes the AAR's place on the class paths;
// 2. src/main/res is linked with every AAR's res/ by Debian's aapt into target/android/app.ap_,
//    which also writes an R class per library package (the app keeps its own R.java).
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile

def base = project.basedir
def out = new File(project.build.directory, 'android')
def resDirs = []
def packages = []

project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(out, "aar/${a.groupId}.${a.artifactId}")
    def done = new File(dir, '.unpacked')
    if (!done.exists()) {
        def zip = new ZipFile(a.file)
        zip.entries().findAll { !it.directory }.each { e ->
            def f = new File(dir, e.name)
            f.parentFile.mkdirs()
            f.bytes = zip.getInputStream(e).bytes
        }
        zip.close()
        // aapt v1 reads library resources only after three rewrites.
        if (new File(dir, 'res').directory) new File(dir, 'res').eachFileRecurse { f ->
            if (!f.name.endsWith('.xml')) return
            def text = f.getText('UTF-8')
            def fixed = text.replaceAll(/<id name="([^"]*)"\s*\/>/, '<item type="id" name="$1"/>')
                    .replaceAll(/(<attr name="android:[^"]*")\s+format="[^"]*"/, '$1')
                    .replaceAll(/<attr\s+format="[^"]*"\s+(name="android:[^"]*")/, '<attr $1')
            if (f.parentFile.name.startsWith('layout')) fixed = fixed.replace('"@id/', '"@+id/')
            if (fixed != text) f.setText(fixed, 'UTF-8')
        }
        done.text = ''
    }
    a.file = new File(dir, 'classes.jar')
    a.artifactHandler = new DefaultArtifactHandler('jar').tap { addedToClasspath = true }
    def res = new File(dir, 'res')
    if (a.scope != 'test' && res.directory && res.list().length > 0) {
        resDirs << res
        packages << (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
    }
}

def gen = new File(out, 'gen')
gen.deleteDir()
gen.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', "$base/src/main/AndroidManifest.xml", '-S', "$base/src/main/res"]
resDirs.each { cmd += ['-S', it.path] }
if (new File(base, 'src/main/assets').directory) cmd += ['-A', "$base/src/main/assets"]
cmd += ['-I', '/usr/share/android-framework-res/framework-res.apk',
        '--extra-packages', packages.unique().join(':'), '-J', gen.path, '-F', "$out/app.ap_"]
def proc = cmd.execute()
def err = new StringBuilder()
proc.consumeProcessOutput(System.out, err)
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n$err")
// The app's R.java, with its pinned ids, stays the one that is compiled.
new File(gen, 'de/dratatec/file/R.java').delete()
project.addCompileSourceRoot(gen.path)
