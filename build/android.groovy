// Brings the served Android libraries (AARs and jars) onto the class path and makes R with one aapt run.
// Maven alone puts no AAR on a class path, and the libraries' POMs name each other as jars.
import groovy.xml.XmlSlurper
import org.apache.maven.artifact.versioning.ComparableVersion
import java.nio.file.FileSystems
import java.nio.file.Files
import java.util.zip.ZipFile

def props = project.properties
def target = new File(project.build.directory)
def classes = new File(project.build.outputDirectory), testClasses = new File(project.build.testOutputDirectory)
def local = new File(session.localRepository.basedir)
def coords = { String s -> s.trim().split(/\s+/).collect { it.split(':') } }

def fetch = { String g, String a, String v, String ext ->
    def path = "${g.replace('.', '/')}/$a/$v/$a-$v.$ext"
    def f = new File(local, path)
    if (!f.exists()) {
        f.parentFile.mkdirs()
        def tmp = new File(f.path + '.part')
        tmp.bytes = new URL("https://repo.maven.apache.org/maven2/$path").bytes
        tmp.renameTo(f)
    }
    f
}
def unzip = { File zip, File dir ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().findAll { !it.directory && it.name != 'module-info.class' }.each { e ->
            def out = new File(dir, e.name)
            out.parentFile.mkdirs()
            out.bytes = z.getInputStream(e).bytes
        }
    }
}

// The highest version asked for of each groupId:artifactId, pins first; databinding is left out (only
// BaseDataBindingHolder needs it).
def pins = coords(props['android.pins']).collectEntries { [("${it[0]}:${it[1]}".toString()): it[2]] }
def best = [:], poms = [:], deps = [:]
def queue = coords(props['android.roots'])
while (queue) {
    def (g, a, v) = queue.remove(0)
    def ga = "$g:$a".toString()
    v = pins[ga] ?: v.replaceAll(/[\[\]()]/, '').split(',')[0]
    if (g == 'androidx.databinding' || (best[ga] && new ComparableVersion(best[ga]) >= new ComparableVersion(v))) continue
    best[ga] = v
    poms[ga] = new XmlSlurper().parse(fetch(g, a, v, 'pom'))
    deps[ga] = poms[ga].dependencies.dependency.findAll {
        !(it.scope.text() in ['test', 'provided', 'system']) && it.optional.text() != 'true'
    }.collect { [it.groupId.text(), it.artifactId.text(), it.version.text()] }
    queue.addAll(deps[ga])
}

// Libraries before their dependencies, as aapt's -S order wants.
def order = [], seen = [] as Set
def visit
visit = { String ga ->
    if (!best[ga] || !seen.add(ga)) return
    deps[ga].each { visit("${it[0]}:${it[1]}".toString()) }
    order.add(0, ga)
}
coords(props['android.roots']).each { visit("${it[0]}:${it[1]}".toString()) }

def resDirs = [], assetDirs = [], packages = []
order.each { ga ->
    def (g, a) = ga.split(':')
    if (poms[ga].packaging.text() != 'aar') {
        unzip(fetch(g, a, best[ga], 'jar'), classes)
        return
    }
    def dir = new File(target, "aar/$a")
    unzip(fetch(g, a, best[ga], 'aar'), dir)
    new File(dir, 'libs').listFiles()?.each { unzip(it, classes) }
    if (new File(dir, 'classes.jar').exists()) unzip(new File(dir, 'classes.jar'), classes)
    if (new File(dir, 'res').exists()) resDirs << new File(dir, 'res').path
    if (new File(dir, 'assets').exists()) assetDirs << new File(dir, 'assets').path
    if (new File(dir, 'R.txt').text.trim()) packages << new XmlSlurper().parse(new File(dir, 'AndroidManifest.xml')).@package.text()
}
coords(props['test.aars']).each { def (g, a, v) = it
    def dir = new File(target, "aar/$a")
    unzip(fetch(g, a, v, 'aar'), dir)
    unzip(new File(dir, 'classes.jar'), testClasses)
}

def main = new File(project.basedir, 'src/main')
def r = new File(target, 'generated-sources/r'), apk = new File(target, 'resources.ap_')
r.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', "$main/AndroidManifest.xml",
           '-I', '/usr/share/android-framework-res/framework-res.apk', '-J', r.path, '-F', apk.path,
           '-S', "$main/res"] + resDirs.collectMany { ['-S', it] } + ['-A', "$main/assets"] +
          assetDirs.collectMany { ['-A', it] } + ['--ignore-assets', '!*.json', '--extra-packages', packages.unique().join(':')]
def proc = cmd.collect { it.toString() }.execute()
proc.waitForProcessOutput(System.out, System.err)
if (proc.exitValue()) throw new IllegalStateException("aapt failed: ${cmd.join(' ')}")
// aapt v1 refuses asset names beyond ASCII, such as the featured sets' JSON: they are zipped in here.
FileSystems.newFileSystem(apk.toPath(), (ClassLoader) null).withCloseable { apkFiles ->
    new File(main, 'assets').eachFileMatch(~/.*\.json/) { Files.copy(it.toPath(), apkFiles.getPath('assets', it.name)) }
}

def config = new File(testClasses, 'com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_resource_apk=${apk.absolutePath}\n"
project.addCompileSourceRoot(r.path)
project.addCompileSourceRoot(new File(project.basedir, 'stubs').path)
